/*
 * Shows VideoItem texts in a RecyclerView in which every sixth position after the first is a
 * banner ad row. getItemViewType and bindItem use the same position rule. onCreateViewHolder
 * passes the type to inflateViewHolder, which inflates one row layout for both types and adds a
 * loading Audience Network banner only to ad rows. Entries of type "9" show their description with
 * copy, share and send actions, and other entries hide their content. A banner takes the place of
 * the item at that index in the list, so that item is never shown.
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

public class MsgAdapterstatus_video extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference and indexed directly by adapter position, banner rows included.
     */
    private List<VideoItem> messages;

    /**
     * View type values: 0 for banner rows and 1 for entries. getItemViewType and inflateViewHolder must
     * agree on them.
     */
    private int viewTypeAd = 0;
    private int viewTypeItem = 1;

    public MsgAdapterstatus_video(List<VideoItem> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    /**
     * Wraps the text in a plain-text ACTION_SEND and opens the system chooser, so the user picks
     * the app that receives it.
     */
    private void shareText(Context context, String shareText) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");

        context.startActivity(Intent.createChooser(sendIntent, "Share App"));
    }

    @Override
    public int getItemCount() {
        // Counts every list item. With 13 items, positions 0 to 12 are shown, and 6 and 12 of them
        // are banners.
        return messages.size();
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_view_shayari, parent, false);

        // RecyclerView only reuses a holder for the view type it was created for, so this AdView
        // stays on ad rows and each ad-row holder loads its banner once, when it is created.
        if (viewType == viewTypeAd) {
            /* Facebook Ads Banner */
            AdView adView = new AdView(context, context.getResources().getString(R.string.fb_bannerAds_id), AdSize.BANNER_HEIGHT_90);
            LinearLayout adContainer = view.findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
            // The listener only logs load errors; its other callbacks do nothing.
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("StatusShayariAdapter", "onError: ======================>>> " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

            });
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    public void bindItem(MyViewHolder viewHolder, int position) {

        // Same rule as getItemViewType: positions 6, 12, 18… are banner rows, and position 0 is always an
        // entry.
        if ((position % 6 == 0) && (position != 0)) {
            // Ad rows hide the text block and show the banner container that inflateViewHolder
            // already filled.
            viewHolder.flMain.setVisibility(View.GONE);
            viewHolder.bannerContainer.setVisibility(View.VISIBLE);
        } else {
            // Only reached for positions that are not banners, and position is below getItemCount,
            // so the index is within the list.
            final VideoItem item = messages.get(position);
            Log.d("StatusShayariAdapter", "onBindViewHolder: " + item.getType());
            // The type is compared as text, ignoring case; the item needs a non-null type here.
            if (item.getType().equalsIgnoreCase("9")) {
                viewHolder.flMain.setVisibility(View.VISIBLE);
                viewHolder.bannerContainer.setVisibility(View.GONE);
                viewHolder.txtShayari.setText(item.getDescription());
                // Listeners are set again on every bind, replacing those from the row's previous
                // item, so each click uses the item captured for this position.
                viewHolder.llCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "Copy to clipboard", Toast.LENGTH_SHORT).show();
                        // Puts the description on the clipboard as plain text labelled "Shayari";
                        // the toast is shown just before the copy.
                        ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData myClip = ClipData.newPlainText("Shayari", item.getDescription());
                        myClipboard.setPrimaryClip(myClip);
                    }
                });

                viewHolder.llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareText(context, item.getDescription());
                    }
                });

                viewHolder.llWhatsapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                        whatsappIntent.setType("text/plain");
                        // Setting a package sends the text straight to that one app with no
                        // chooser. If the app is not installed, startActivity throws
                        // ActivityNotFoundException, which is only logged.
                        whatsappIntent.setPackage("com.whatsapp");
                        whatsappIntent.putExtra(Intent.EXTRA_TEXT, item.getDescription());
                        try {
                            context.startActivity(whatsappIntent);
                        } catch (ActivityNotFoundException ex) {
                            Log.d("StatusShayariAdapter", "onClick: " + ex.getMessage());
                        }
                    }
                });
            } else {
                // Entries of any other type get a row with the text block hidden.
                viewHolder.flMain.setVisibility(View.GONE);
            }
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * MsgAdapterstatus_video$MyViewHolder_ViewBinding.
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

    @Override
    public int getItemViewType(int position) {
        Log.e("StatusShayariAdapter", "getItemViewType: " + position + "--->>" + (position % 5));
        // Position 0 is tested first because 0 % 6 is 0, which would otherwise make the first row
        // a banner.
        if (position == 0) {
            return viewTypeItem;
        }
        if (position % 6 == 0) {
            return viewTypeAd;
        } else
            return viewTypeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i comes from getItemViewType: 0 for a banner row, 1 for an entry.
        return inflateViewHolder(viewGroup, i);
    }
}
