/*
 * RecyclerView adapter over VideoItem texts that shows only entries of type "5" and puts an
 * Audience Network banner at positions 6, 12, 18 and so on. The view type chosen in
 * getItemViewType decides in inflateViewHolder whether a row gets an AdView. bindItem applies the
 * same position rule to switch between the banner and the text block. Each banner takes the list
 * index it sits on, so that item is skipped. Copy, share and direct-send actions are wired on each
 * bind.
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

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.model.video.VideoItem;

import java.util.List;

public class StatusShayariAdapter_stauss extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference; adapter positions map one-to-one onto its indexes, including banner
     * positions.
     */
    private List<VideoItem> shayariList;
    /**
     * View type values: 0 for banner rows and 1 for entries. getItemViewType and inflateViewHolder must use
     * the same numbers.
     */
    private int viewTypeAd = 0;
    private int viewTypeItem = 1;

    public StatusShayariAdapter_stauss(List<VideoItem> shayariList, Context context) {
        this.shayariList = shayariList;
        this.context = context;
    }

    /**
     * Sends the text through the system chooser as a plain-text ACTION_SEND.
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
        // Banner rows are not added on top of the list; they use list positions. For example, 7
        // items give 7 rows, the last of them (position 6) a banner.
        return shayariList.size();
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_view_shayari, parent, false);

        // Only holders created for the ad type get an AdView, and RecyclerView keeps them for ad
        // positions, so each banner loads once per holder.
        if (viewType == viewTypeAd) {
            /* Facebook Ads Banner */
            AdView adView = new AdView(context, context.getResources().getString(R.string.fb_bannerAds_id), AdSize.BANNER_HEIGHT_90);
            LinearLayout adContainer = view.findViewById(R.id.banner_container);
            adContainer.addView(adView);
            adView.loadAd();
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    public void bindItem(MyViewHolder viewHolder, int position) {

        // Must match getItemViewType: positions 6, 12, 18… are banners and position 0 is an entry.
        if ((position % 6 == 0) && (position != 0)) {
            // Hides the text block and shows the container holding the AdView added at creation.
            viewHolder.flMain.setVisibility(View.GONE);
            viewHolder.bannerContainer.setVisibility(View.VISIBLE);
        } else {
            // Safe indexing: this branch runs only for positions that are not banners, all below
            // shayariList.size().
            final VideoItem item = shayariList.get(position);
            // Compared as text, ignoring case; a null type is not allowed here.
            if (item.getType().equalsIgnoreCase("5")) {
                viewHolder.flMain.setVisibility(View.VISIBLE);
                viewHolder.bannerContainer.setVisibility(View.GONE);
                viewHolder.txtShayari.setText(item.getDescription());
                // Listeners are replaced on each bind, so a recycled row acts on its current item
                // and not the one it last showed.
                viewHolder.llCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "Copy to clipboard", Toast.LENGTH_SHORT).show();
                        // Copies the description to the clipboard as plain text with the label
                        // "Shayari".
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
                        // Limiting the intent to one package skips the chooser;
                        // ActivityNotFoundException, thrown when that app is absent, is only
                        // logged.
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
                // Any other type leaves the row's text block hidden.
                viewHolder.flMain.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Populated by StatusShayariAdapter_stauss$MyViewHolder_ViewBinding when ButterKnife.bind runs
     * in the constructor.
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
        // Checked before the modulo test because 0 % 6 == 0, and the first row must be an entry.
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
        // Delegates with the type from getItemViewType: 0 for ads, 1 for entries.
        return inflateViewHolder(viewGroup, i);
    }
}
