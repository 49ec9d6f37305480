/*
 * Shows a horizontal strip of categories above a two-column grid of videos, both fetched from the
 * API when the view is created, or when the retry text is tapped while a network is present.
 * loadData builds the adapters over the fragment's own lists and sends both requests. The
 * callbacks refill those lists in place and notify the adapters, and the loading dialog closes
 * only when the video request answers. Search events from the bus filter the visible videos out of
 * loadedVideos. onDestroyView cancels the recorded requests and releases the bindings made in
 * onCreateView.
 */
package com.garvalor.hdvideostatus.fragmentsstatusvideo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.garvalor.hdvideostatus.InterstitialAdFragment;
import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.adapter.Videostatus_Adapter_staus;
import com.garvalor.hdvideostatus.adapter.CategoryAdapter;
import com.garvalor.hdvideostatus.api.ApiClient;
import com.garvalor.hdvideostatus.api.ApiService;
import com.garvalor.hdvideostatus.model.VideoSearchEvent;
import com.garvalor.hdvideostatus.model.category.Category;
import com.garvalor.hdvideostatus.model.category.CategoryResponse;
import com.garvalor.hdvideostatus.model.video.VideoItem;
import com.garvalor.hdvideostatus.model.video.VideoResponse;
import com.garvalor.hdvideostatus.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HDnewVideoVideoFragment extends InterstitialAdFragment {
    private static final String TAG = "HDnewVideoVideoFragment";

    /**
     * Filled by ButterKnife in onCreateView and set back to null by unbind, so these views are
     * usable only between onCreateView and onDestroyView.
     */
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_no_internet)
    RelativeLayout llNoInternet;
    @BindView(R.id.txt_network)
    TextView txtNetwork;
    Unbinder unbinder;

    /**
     * Handed to categoryAdapter in loadData; the code here only changes it in place and then
     * notifies the adapter.
     */
    private List<Category> categories = new ArrayList<>();
    /**
     * Handed to videoAdapter; it holds what the grid shows, which is either the full load or the
     * matches of the last search.
     */
    private List<VideoItem> videos = new ArrayList<>();
    /**
     * Everything the last video response brought; a search picks from this, never from videos.
     */
    private List<VideoItem> loadedVideos = new ArrayList<>();

    private CategoryAdapter categoryAdapter;
    private Videostatus_Adapter_staus videoAdapter;
    private ApiService apiService;
    /** Every request sent; onDestroyView cancels them, so no answer reaches the unbound views. */
    private final List<Call<?>> calls = new ArrayList<>();

    private UiHelper uiHelper;
    private Dialog loadingDialog;

    /**
     * Sets the fall-down layout animation on the list, refreshes its adapter and schedules the
     * animation for the next layout pass. The adapter must already be set, as loadData does before
     * any response can arrive.
     */
    private void animateFallDown(RecyclerView recyclerView) {
        int resId = R.anim.animation_fall_down;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), resId);
        recyclerView.setLayoutAnimation(animationController);
        adapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Same steps as animateFallDown with the fall-right animation, used for the horizontal
     * category strip.
     */
    private void animateFallRight(RecyclerView recyclerView) {
        int resId = R.anim.animation_fall_right;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), resId);
        recyclerView.setLayoutAnimation(animationController);
        adapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Shows the dialog, then builds fresh adapters and layout managers over the shared lists
     * before sending the requests, so the callbacks always find an adapter to notify. The retry
     * text reaches it again, which creates new adapters over the same lists and sends two more
     * requests, both recorded in calls.
     */
    private void loadData() {
        loadingDialog.show();

        videoAdapter = new Videostatus_Adapter_staus(
                videos, getActivity(),
                facebookInterstitial,
                adMobInterstitial);
        // Two columns; with setHasFixedSize the grid's own size does not depend on its item count.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvVideo.setLayoutManager(layoutManager);
        rvVideo.setHasFixedSize(true);
        rvVideo.setAdapter(videoAdapter);

        categoryAdapter = new CategoryAdapter(categories, getContext(), getActivity().getSupportFragmentManager());
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvCategory.setLayoutManager(categoryLayoutManager);
        rvCategory.setHasFixedSize(true);
        rvCategory.setAdapter(categoryAdapter);

        apiService = ApiClient.getRetrofit().create(ApiService.class);
        Call<CategoryResponse> categoryCall = apiService.getSubCategories("1");
        calls.add(categoryCall);
        categoryCall.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                // When response.isSuccessful() is false, nothing happens and nothing is logged.
                if (response.isSuccessful()) {
                    final CategoryResponse categoryResponse = response.body();
                    // A false status in the body means the server refused; its msg is logged and
                    // the strip keeps its current items.
                    if (categoryResponse.getStatus()) {
                        animateFallRight(rvCategory);
                        categories.clear();
                        categories.addAll(categoryResponse.getCategories());
                        categoryAdapter.notifyDataSetChanged();
                    } else {
                        Log.e(TAG, "onResponse: " + categoryResponse.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });

        Call<VideoResponse> videoCall = apiService.getPosts("1", "", "");
        calls.add(videoCall);
        videoCall.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                // The dialog closes on any answer to the video request, successful or not, so the
                // category request never decides when it goes away.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (response.isSuccessful()) {

                    final VideoResponse videoResponse = response.body();
                    // A false status, or a non-success HTTP code, leaves both the grid and
                    // loadedVideos as they were.
                    if (videoResponse.getStatus()) {
                        animateFallDown(rvVideo);
                        videos.clear();
                        videos.addAll(videoResponse.getVideos());
                        videoAdapter.notifyDataSetChanged();
                        // Shuffled before the copy, so loadedVideos keeps this order and every
                        // later search lists its matches in it; for example, a loaded order of C,
                        // A, B filtered down to A and C shows C then A.
                        Collections.shuffle(videos);
                        loadedVideos.clear();
                        loadedVideos.addAll(videos);
                    } else {
                        Log.e(TAG, "onResponse: something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Inflates fragment_one without attaching it; the container only supplies layout parameters.
     * The bindings are kept in unbinder for onDestroyView().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog is made non-cancelable, so the user cannot dismiss it; only the video
        // callbacks close it.
        uiHelper = new UiHelper(getContext());
        loadingDialog = uiHelper.createLoadingDialog(getContext(), false);

        // Without a network, loadData is skipped, videoAdapter stays null, and onSearch returns at
        // once until a retry succeeds.
        if (uiHelper.isNetworkAvailable()) {
            llData.setVisibility(View.VISIBLE);
            llNoInternet.setVisibility(View.GONE);
            loadData();
        } else {
            llData.setVisibility(View.GONE);
            llNoInternet.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Search events reach this tab only while it is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters before super.onStop, pairing with the register in onStart so each start adds
     * exactly one subscription.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Shows the loaded videos whose title contains the searched text, ignoring case; an empty
     * search shows them all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(VideoSearchEvent event) {
        // Null until loadData has run, so no search touches the lists before the first load.
        if (videoAdapter == null) return;
        videos.clear();
        for (VideoItem item : loadedVideos) {
            // For example, with loaded titles "Love Song", "Sad love" and "Dance" and the label
            // "LOVE", the first two match and keep their loaded order.
            if (item.getTitle().toLowerCase().contains(event.label.toLowerCase())) {
                videos.add(item);
            }
        }
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Cancels the requests, whose callbacks then only log and close the dialog, and releases the
     * bindings, which leaves the bound view fields null. A second release for the same view throws
     * IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // calls is never cleared, so after retries every request this view ever sent is cancelled
        // here.
        for (Call<?> call : calls) call.cancel();
        unbinder.unbind();
    }

    /**
     * Retry action wired by the binding class; it repeats the network check of onViewCreated and
     * reloads both lists when a network is present.
     */
    @OnClick(R.id.txt_network)
    public void onViewClicked() {

        if (uiHelper.isNetworkAvailable()) {
            llData.setVisibility(View.VISIBLE);
            llNoInternet.setVisibility(View.GONE);
            loadData();
        } else {
            llData.setVisibility(View.GONE);
            llNoInternet.setVisibility(View.VISIBLE);
        }
    }
}
