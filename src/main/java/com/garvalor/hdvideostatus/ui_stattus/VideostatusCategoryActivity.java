/*
 * Shows the videos of one subcategory in a two-column grid and reloads them in another order when
 * the user asks. onCreate binds the views, then initScreen reads the subcategory id and title from
 * the launching intent and calls loadVideos, which attaches the adapter and sends the first
 * getPosts request. The Popular and new/old buttons send further requests through onViewClicked.
 * Each request is registered through track and shows the shared loading dialog. A successful reply
 * with a true status replaces the contents of the videos list and refreshes the adapter, and
 * onDestroy cancels every registered request.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvalor.hdvideostatus.InterstitialAdActivity;
import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.adapter.Videostatus_Adapter_staus;
import com.garvalor.hdvideostatus.api.ApiClient;
import com.garvalor.hdvideostatus.api.ApiService;
import com.garvalor.hdvideostatus.model.video.VideoItem;
import com.garvalor.hdvideostatus.model.video.VideoResponse;
import com.garvalor.hdvideostatus.util.UiHelper;
import com.garvalor.hdvideostatus.widget_Vidget.TextviewQuestrial;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The interstitialAd and adMobInterstitial values handed to the adapter are not declared here, so
 * they come from InterstitialAdActivity.
 */
public class VideostatusCategoryActivity extends InterstitialAdActivity {

    /**
     * These view fields stay null until ButterKnife.bind runs in onCreate, and unbind sets them
     * back to null.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextviewQuestrial txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_popular)
    TextView txtPopular;
    @BindView(R.id.txtnewold)
    TextView txtnewold;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;

    private ApiService videoApi;
    private UiHelper loadingDialogHelper;
    private Videostatus_Adapter_staus videoAdapter;
    /**
     * The adapter receives this list once, in loadVideos, and responses only clear and refill it
     * in place instead of assigning a new list.
     */
    private List<VideoItem> videos = new ArrayList<>();
    private Dialog loadingDialog;
    /** Every request sent; onDestroy cancels them. */
    private final List<Call<?>> calls = new ArrayList<>();
    /**
     * Read once in initScreen and sent unchanged as the second getPosts argument by all four
     * requests on this screen.
     */
    private String subcategory;
    /**
     * Chooses the order the next new/old click asks for: true sends ASC and false sends DESC. It
     * starts true, so the first click asks for ASC.
     */
    private boolean ascending = true;

    /**
     * The dialog and the ApiService must exist before loadVideos runs, because loadVideos shows
     * the dialog and sends a request at once.
     */
    private void initScreen() {
        loadingDialogHelper = new UiHelper(this);
        loadingDialog = loadingDialogHelper.createLoadingDialog(this, false);

        // A single ApiService is built per screen and reused by the initial request and by every
        // button request.
        videoApi = ApiClient.getRetrofit().create(ApiService.class);

        // If the extra is absent, this is null, and that null is passed to every getPosts call on
        // this screen.
        subcategory = getIntent().getStringExtra("subcategory");
        // The title comes from a separate extra, so it is shown even when the subcategory extra is
        // absent.
        String subcatename = getIntent().getStringExtra("subcatename");
        txtTitle.setText(subcatename);
        loadVideos();
    }


    /**
     * initScreen calls this only once, so the adapter and layout manager are created a single time
     * for the screen's life.
     */
    private void loadVideos() {
        // The dialog is shown before the request is queued, and both callback paths below dismiss
        // it again.
        loadingDialog.show();
        videoAdapter = new Videostatus_Adapter_staus(videos, this,interstitialAd,adMobInterstitial);
        // A span count of 2 lays the videos out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvVideo.setLayoutManager(gridLayoutManager);
        // Declares that the RecyclerView's own size does not change when items are added or
        // removed, so refills do not re-measure it.
        rvVideo.setHasFixedSize(true);
        rvVideo.setAdapter(videoAdapter);
        rvVideo.setItemAnimator(new DefaultItemAnimator());



        // The first load sends an empty third argument, unlike the buttons, which send Popular,
        // ASC or DESC. The first argument is the same "1" in every request in this file.
        track(videoApi.getPosts("1", subcategory, "")).enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                // The dialog is dismissed before any other check, so it closes on every kind of
                // reply; the isShowing test skips a dialog that is already closed.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // An HTTP error reply only closes the dialog: the list keeps its old contents and
                // no toast appears.
                if (response.isSuccessful()) {
                    VideoResponse videoResponse = response.body();
                    // A false status leaves the grid showing whatever the previous successful
                    // request loaded.
                    if (videoResponse.getStatus()) {

                        // Clearing first makes each reply replace the list rather than extend it:
                        // 10 shown videos and a reply of 6 leave exactly 6.
                        videos.clear();

                        videos.addAll(videoResponse.getVideos());
                        // A full refresh is used because both the removed and the added rows
                        // change at once.
                        videoAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(VideostatusCategoryActivity.this, "No Videos Available", Toast.LENGTH_SHORT).show();
                        Log.e("VideostatusCategoryActivity", "onResponse: something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
                // Network errors and cancelled calls land here; the list and the grid are left as
                // they were.
                Log.d("VideostatusCategoryActivity", "onFailure: " + t.getMessage());
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the iv_back button reach this method, so both just close
        // the screen.
        super.onBackPressed();

    }

    /** Keeps the request so that onDestroy can cancel it. */
    private <T> Call<T> track(Call<T> call) {
        // Every request is added and none is ever removed, so the list holds all calls the screen
        // made, finished ones included.
        calls.add(call);
        return call;
    }

    /**
     * A screen closed or rotated while a request is pending closes its dialog and cancels the
     * request, whose callback then only logs.
     */
    @Override
    protected void onDestroy() {
        loadingDialog.dismiss();
        for (Call<?> call : calls) call.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set and views bound before initScreen writes the title
        // and the RecyclerView.
        super.onCreate(savedInstanceState);
        // The layout must contain every id bound in VideostatusCategoryActivity_ViewBinding, or
        // binding fails.
        setContentView(R.layout.activity_video_category);
        // Runs the VideostatusCategoryActivity_ViewBinding constructor, which fills the @BindView
        // fields and wires the three click listeners.
        ButterKnife.bind(this);
        initScreen();
    }

    /**
     * A single handler serves all three buttons and branches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.txt_popular, R.id.txtnewold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.txt_popular:
                // Each button shows the same dialog again. If two requests are pending together,
                // whichever reply arrives last decides what the grid shows.
                loadingDialog.show();
                // The Popular request leaves the ascending flag unchanged, so a later new/old
                // click still gets the order it would have got.
                track(videoApi.getPosts("1", subcategory, "Popular")).enqueue(new Callback<VideoResponse>() {
                    @Override
                    public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        if (response.isSuccessful()) {
                            VideoResponse videoResponse = response.body();
                            if (videoResponse.getStatus()) {

                                // As in the first load, the reply replaces the grid rather than
                                // adding to it.
                                videos.clear();

                                videos.addAll(videoResponse.getVideos());
                                videoAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(VideostatusCategoryActivity.this, "No Videos Available", Toast.LENGTH_SHORT).show();
                                Log.e("VideostatusCategoryActivity", "onResponse: something went wrong");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoResponse> call, Throwable t) {
                        Log.d("VideostatusCategoryActivity", "onFailure: " + t.getMessage());
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.txtnewold:
                loadingDialog.show();

                // The flag is read before it is toggled below, so it picks the order for this
                // click.
                if (ascending) {
                    // With ascending true this click asks for ASC; after the toggle, the next
                    // click asks for DESC.
                    track(videoApi.getPosts("1", subcategory, "ASC")).enqueue(new Callback<VideoResponse>() {
                        @Override
                        public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }

                            if (response.isSuccessful()) {
                                VideoResponse videoResponse = response.body();
                                if (videoResponse.getStatus()) {

                                    // An ASC reply replaces the whole list, so the grid holds only
                                    // the newly ordered videos.
                                    videos.clear();

                                    videos.addAll(videoResponse.getVideos());
                                    videoAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(VideostatusCategoryActivity.this, "No Videos Available", Toast.LENGTH_SHORT).show();
                                    Log.e("VideostatusCategoryActivity", "onResponse: something went wrong");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoResponse> call, Throwable t) {
                            Log.d("VideostatusCategoryActivity", "onFailure: " + t.getMessage());
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                } else {
                    // Reached on every second new/old click, starting with the second one.
                    track(videoApi.getPosts("1", subcategory, "DESC")).enqueue(new Callback<VideoResponse>() {
                        @Override
                        public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }

                            if (response.isSuccessful()) {
                                VideoResponse videoResponse = response.body();
                                if (videoResponse.getStatus()) {

                                    // The DESC reply likewise replaces rather than appends.
                                    videos.clear();

                                    videos.addAll(videoResponse.getVideos());
                                    videoAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(VideostatusCategoryActivity.this, "No Videos Available", Toast.LENGTH_SHORT).show();
                                    Log.e("VideostatusCategoryActivity", "onResponse: something went wrong");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<VideoResponse> call, Throwable t) {
                            Log.d("VideostatusCategoryActivity", "onFailure: " + t.getMessage());
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                }

                // The flag flips right after the request is queued and does not wait for the
                // reply, so failed requests flip it too. Clicks one, two and three send ASC, DESC
                // and ASC.
                ascending = !ascending; // Toggle between ascending and descending

                break;
        }
    }
}
