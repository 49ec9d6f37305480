/*
 * Feeds a RecyclerView with a list of VideoItem entries in which every sixth position after the
 * first is a native-ad slot and the rest show video cards. getItemViewType picks the view type,
 * onCreateViewHolder inflates the matching layout through inflateViewHolder, and onBindViewHolder
 * hands the holder to bindItem. For an ad slot, bindItem requests a native ad; otherwise it fills
 * the card and wires its click. A tap shows one shared loading dialog and waits 800 ms. It then
 * shows whichever interstitial is ready, the com.facebook.ads one first and then the AdMob one,
 * and opens VideoHdDownloadActivity with the item as JSON after that ad closes, or at once if
 * neither ad is loaded.
 */
package com.garvalor.hdvideostatus.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.gson.Gson;
import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.model.video.VideoItem;
import com.garvalor.hdvideostatus.ui_stattus.VideoHdDownloadActivity;
import com.garvalor.hdvideostatus.widget_Vidget.TextviewQuestrial;

import java.util.ArrayList;
import java.util.List;

public class Videostatus_Adapter_staus extends RecyclerView.Adapter {
    private List<VideoItem> items;
    private Context context;
    /**
     * View-type codes returned by getItemViewType and compared in inflateViewHolder: 0 selects the
     * ad layout and 1 the video layout.
     */
    private int adViewType = 0;
    private int videoViewType = 1;
    /**
     * Created once and reused to serialise each tapped item into the intent extra.
     */
    private Gson gson;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * One dialog shared by all cards. It is shown on every tap and dismissed by the interstitial
     * close or error callbacks, or straight away when no interstitial is ready.
     */
    private Dialog loadingDialog;

    public Videostatus_Adapter_staus(List<VideoItem> items, Context context,
                                     InterstitialAd interstitialAd,
                                     com.google.android.gms.ads.InterstitialAd adMobInterstitial) {
        this.items = items;
        this.context = context;
        this.gson = new Gson();
        this.interstitialAd = interstitialAd;
        this.adMobInterstitial = adMobInterstitial;
        // Built once here rather than per tap. Because it is not cancelable, the back key cannot
        // close it, so only the dismiss calls in bindItem remove it.
        this.loadingDialog = new Dialog(this.context);
        loadingDialog.setContentView(R.layout.dialog_ads);
        loadingDialog.setCancelable(false);
        // The transparent window background leaves only the dialog_ads content visible.
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Requests a native ad for an ad-slot holder. Once it loads, native120 is inflated into the
     * holder's bannerContainer in place of any earlier ad layout and filled from the ad.
     */
    private void loadNativeAd(final MyViewHolder viewHolder) {
        // A recycled ad slot releases the ad it showed before requesting a new one.
        if (viewHolder.nativeAd != null) viewHolder.nativeAd.destroy();
        // The placement id comes from the fb_native string resource. A new NativeAd is created on
        // every bind of an ad slot, so scrolling back to a slot requests a fresh ad.
        viewHolder.nativeAd = new NativeAd(context, context.getResources().getString(R.string.fb_native));
        viewHolder.nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("VideostatusAdapter_stau", "onError: ----------------------------<<<" + adError.getErrorMessage());
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only handle the ad this holder requested
                if (viewHolder.nativeAd == null || viewHolder.nativeAd != ad) {
                    return;
                }
                // Clears any earlier registration before the new layout is registered at the end
                // of this callback, so the ad is tied only to the views added here.
                viewHolder.nativeAd.unregisterView();
                // Inflated with attachToRoot false so that it can be added explicitly after
                // removeAllViews has emptied the container, which discards any earlier ad layout
                // in this holder.
                viewHolder.adContainer = (LinearLayout) LayoutInflater.from(context)
                        .inflate(R.layout.native120, viewHolder.bannerContainer, false);
                viewHolder.bannerContainer.removeAllViews();
                viewHolder.bannerContainer.addView(viewHolder.adContainer);

                LinearLayout adChoicesContainer = viewHolder.adContainer.findViewById(R.id.ad_choices_container);
                // The AdChoices control is inserted at index 0, ahead of any children native120
                // already places in that container.
                AdChoicesView adChoicesView = new AdChoicesView(context, viewHolder.nativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);

                AdIconView nativeAdIcon = viewHolder.adContainer.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = viewHolder.adContainer.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = viewHolder.adContainer.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = viewHolder.adContainer.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = viewHolder.adContainer.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = viewHolder.adContainer.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = viewHolder.adContainer.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text
                nativeAdTitle.setText(viewHolder.nativeAd.getAdvertiserName());
                nativeAdBody.setText(viewHolder.nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(viewHolder.nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action; the button text is set either way.
                nativeAdCallToAction.setVisibility(viewHolder.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(viewHolder.nativeAd.getAdCallToAction());
                sponsoredLabel.setText(viewHolder.nativeAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                viewHolder.nativeAd.registerViewForInteraction(viewHolder.adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        });

        // The request is asynchronous, and the holder may be rebound before onAdLoaded arrives.
        // That is why the callback compares the loaded ad with viewHolder.nativeAd.
        viewHolder.nativeAd.loadAd();
    }

    @Override
    public int getItemCount() {
        // Ad slots take their positions from the same list, so the item at each ad position is
        // counted but never displayed.
        return items.size();
    }

    /**
     * Both layouts go through the same MyViewHolder constructor, which binds all six required
     * views. So item_ads_view must also contain cv_item, iv_status and the other ids, and
     * item_view_video must contain banner_container.
     */
    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == adViewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_ads_view, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_view_video, parent, false);
        }

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder instances.
        bindItem((MyViewHolder) holder, position);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        // The item is read for every position, ad slots included, so position must be below
        // items.size().
        final VideoItem item = items.get(position);
        // Same rule as getItemViewType: positions 6, 12 and 18 load an ad, while 0 through 5 and 7
        // bind video cards. The two checks must stay in step, because an ad slot's holder was
        // inflated from item_ads_view.
        if (position % 6 == 0 && position != 0) {
            loadNativeAd(holder);
        } else {
            // Only items whose type equals "1", ignoring case, are bound; any other video position
            // gets no thumbnail, text or click listener here.
            if (item.getType().equalsIgnoreCase("1")) {

                // Glide loads the getThumb() source into ivStatus asynchronously, so the image may
                // appear after the bind returns.
                Glide.with(context).load(item.getThumb()).into(holder.ivStatus);

                holder.txtTitle.setText(item.getTitle());
                holder.txtView.setText(item.getViews());

                // A new listener is set on every bind, replacing the one left from the holder's
                // previous position, and it captures the final item for this position.
                holder.cvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadingDialog.show();
                        // The no-argument Handler posts to the looper of the clicking thread after
                        // 800 ms, so the loading dialog is on screen before an interstitial shows
                        // or the activity starts.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Order of preference: a loaded com.facebook.ads interstitial,
                                // else a loaded AdMob interstitial, else direct navigation with no
                                // ad.
                                if (interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                    // The listener is attached right after show(). Navigation
                                    // happens only in onInterstitialDismissed; onError just closes
                                    // the dialog without opening the activity.
                                    interstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {
                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            loadingDialog.dismiss();
                                            // The item is handed to VideoHdDownloadActivity as the
                                            // string from gson.toJson under the "videostatus" key. All
                                            // three branches do the same.
                                            String videostatus = gson.toJson(item);
                                            Intent intent = new Intent(context, VideoHdDownloadActivity.class);
                                            intent.putExtra("videostatus", videostatus);
                                            context.startActivity(intent);
                                            // Reloading right after dismissal prepares this shared
                                            // interstitial, which the caller passed in, for the
                                            // next tap on any card.
                                            interstitialAd.loadAd();
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            loadingDialog.dismiss();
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
                                } else if (adMobInterstitial.isLoaded()) {
                                    // Reached only when the com.facebook.ads interstitial reports
                                    // that it is not loaded.
                                    adMobInterstitial.show();
                                    adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                                        @Override
                                        public void onAdLoaded() {

                                        }

                                        @Override
                                        public void onAdOpened() {

                                        }

                                        // For this interstitial, navigation happens in onAdClosed(). The
                                        // other callbacks do nothing.
                                        @Override
                                        public void onAdClosed() {
                                            loadingDialog.dismiss();
                                            String videostatus = gson.toJson(item);
                                            Intent intent = new Intent(context, VideoHdDownloadActivity.class);
                                            intent.putExtra("videostatus", videostatus);
                                            context.startActivity(intent);
                                            // A fresh AdRequest reloads the AdMob interstitial for
                                            // the next tap.
                                            adMobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                                        }

                                        @Override
                                        public void onAdFailedToLoad(int i) {

                                        }

                                        @Override
                                        public void onAdLeftApplication() {

                                        }
                                    });
                                } else {
                                    // With no interstitial ready, the dialog closes and the
                                    // activity opens directly once the 800 ms delay has passed.
                                    loadingDialog.dismiss();
                                    String videostatus = gson.toJson(item);
                                    Intent intent = new Intent(context, VideoHdDownloadActivity.class);
                                    intent.putExtra("videostatus", videostatus);
                                    context.startActivity(intent);
                                }
                            }
                        }, 800);
                    }
                });
            }
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Every sixth position (except the first) shows an ad
        if (position == 0) {
            // Example: position 0 returns 1 (video) even though 0 % 6 is 0, position 12 returns 0
            // (ad), and position 13 returns 1.
            return videoViewType;
        } else if (position % 6 == 0) {
            return adViewType;
        } else {
            return videoViewType;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Serves both layouts. nativeAd and adContainer are used only by ad slots and persist across
     * recycling, so loadNativeAd can destroy the previous ad before requesting a new one.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private NativeAd nativeAd;
        private LinearLayout adContainer;
        @BindView(R.id.cv_item)
        CardView cvItem;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.txt_title)
        TextviewQuestrial txtTitle;
        @BindView(R.id.txt_view)
        TextView txtView;
        @BindView(R.id.banner_container)
        LinearLayout bannerContainer;
        @BindView(R.id.ll_mainitem)
        LinearLayout llMainitem;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // Videostatus_Adapter_staus$MyViewHolder_ViewBinding, which throws if any of the six
            // ids is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
