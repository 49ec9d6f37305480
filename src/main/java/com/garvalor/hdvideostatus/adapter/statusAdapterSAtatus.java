/*
 * Feeds a RecyclerView with a list of VideoItem texts in which every sixth position after the
 * first is a banner-ad slot. Every holder inflates item_view_shayari. Holders created for the ad
 * view type also get a banner AdView, which is added to their banner_container and requested once
 * at creation. bindItem then switches between the text block and the banner by position, and wires
 * copy, share and direct-send buttons for items of type "2".
 */
package com.garvalor.hdvideostatus.adapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.model.video.VideoItem;

import java.util.List;

public class statusAdapterSAtatus extends RecyclerView.Adapter {
    private List<VideoItem> items;
    private Context context;
    /**
     * View-type codes from getItemViewType: 0 marks an ad holder and 1 a text holder.
     */
    private int adType = 0;
    private int textType = 1;

    public statusAdapterSAtatus(List<VideoItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Wraps an ACTION_SEND text/plain intent in a chooser titled "Share App", so the user picks
     * the target app each time.
     */
    private void shareText(Context context, String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(sendIntent, "Share App"));
    }

    @Override
    public int getItemCount() {
        // Ad positions use list entries too, so the items at those positions are never shown.
        return items.size();
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same layout, so ad and text holders differ only in whether an
        // AdView is added to banner_container here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_shayari, parent, false);

        if (viewType == adType) {
            // The banner uses the fb_bannerAds_id string resource and the 90-high banner size. It
            // is created once per ad holder, not per bind, so a recycled ad holder keeps the same
            // AdView and its first ad request.
            AdView adView = new AdView(context, context.getResources().getString(R.string.fb_bannerAds_id), AdSize.BANNER_HEIGHT_90);

            // Find the Ad Container
            LinearLayout adContainer = view.findViewById(R.id.banner_container);

            // Add the ad view to the item's banner container
            adContainer.addView(adView);

            // Request an ad
            adView.loadAd();

            // The listener is set after loadAd() has been called, and it only logs errors under
            // the class tag.
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("statusAdapterSAtatus", "onError: ======================>>> " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    public void bindItem(MyViewHolder holder, int position) {
        // Positions 6, 12, 18 and so on hide the text block and show the banner. This relies on
        // getItemViewType having given those positions an ad holder, since a text holder's
        // banner_container has no AdView.
        if (position % 6 == 0 && position != 0) {
            holder.flMain.setVisibility(View.GONE);
            holder.bannerContainer.setVisibility(View.VISIBLE);
        } else {
            // The item is read only for positions that are not ad slots.
            final VideoItem item = items.get(position);
            // Only items of type "2", ignoring case, show text and get listeners; for any other
            // item flMain is hidden and nothing else is set.
            if (item.getType().equalsIgnoreCase("2")) {
                // Both visibilities are set explicitly because holders are reused across
                // positions.
                holder.flMain.setVisibility(View.VISIBLE);
                holder.bannerContainer.setVisibility(View.GONE);
                holder.txtShayari.setText(item.getDescription());
                holder.llCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(context, "Copy to clipboard", Toast.LENGTH_SHORT).show();
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clip is labelled "Shayari" and holds the item's description; the
                        // toast above appears before the copy is made.
                        ClipData clip = ClipData.newPlainText("Shayari", item.getDescription());
                        clipboard.setPrimaryClip(clip);
                    }
                });
                holder.llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareText(context, item.getDescription());
                    }
                });
                holder.llWhatsapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike shareText, this targets one fixed package with no chooser. If
                        // that app is absent, startActivity throws ActivityNotFoundException,
                        // which is caught and only logged.
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.setPackage("com.whatsapp");
                        share.putExtra(Intent.EXTRA_TEXT, item.getDescription());
                        try {
                            context.startActivity(share);
                        } catch (ActivityNotFoundException anfe) {
                            Log.d("statusAdapterSAtatus", "onClick: " + anfe.getMessage());
                        }
                    }
                });
            } else {
                holder.flMain.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        Log.e("statusAdapterSAtatus", "getItemViewType: " + position + "--->>" + position % 5);
        // Every sixth position (except the first) shows an ad
        if (position == 0) {
            // Example: position 0 returns 1 (text), 6 returns 0 (ad) and 7 returns 1 (text).
            return textType;
        } else if (position % 6 == 0) {
            return adType;
        } else {
            return textType;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Every holder binds all six views from item_view_shayari, whatever its view type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_shayari)
        TextView txtShayari;
        @BindView(R.id.ll_share)
        LinearLayout llShare;
        @BindView(R.id.ll_copy)
        LinearLayout llCopy;
        @BindView(R.id.ll_whatsapp)
        LinearLayout llWhatsapp;
        @BindView(R.id.fl_main)
        LinearLayout flMain;
        @BindView(R.id.banner_container)
        LinearLayout bannerContainer;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
