/*
 * Shows a horizontal strip of subcategories above a vertical list of status videos. Both are
 * fetched with Retrofit when the device is online; otherwise a retry panel is shown. onCreateView
 * binds the views, and onViewCreated checks connectivity and calls loadData. loadData builds both
 * adapters and enqueues two requests whose callbacks refill categories and videos in place.
 * EventBus search events, received between onStart and onStop, filter loadedVideos into videos,
 * which is the list the adapter shows.
 */
package com.garvalor.hdvideostatus.fragmentsstatusvideo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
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

import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.adapter.CategoryAdapter;
import com.garvalor.hdvideostatus.adapter.statusAdapterSAtatus;
import com.garvalor.hdvideostatus.api.ApiClient;
import com.garvalor.hdvideostatus.api.ApiService;
import com.garvalor.hdvideostatus.model.StatusSearchEvent;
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

/**
 * Same strip-over-list screen as HDnewVideoVideoFragment, but with a single-column vertical list,
 * fragment_two and the value "2".
 */
public class StatusFragment extends Fragment{
    private static final String TAG = "status_FragmentVideo_status";

    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_status)
    RecyclerView rvStatus;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_no_internet)
    RelativeLayout llNoInternet;
    @BindView(R.id.txt_network)
    TextView txtNetwork;
    /**
     * Set by onCreateView and used once by onDestroyView; each new view replaces it.
     */
    Unbinder unbinder;

    /**
     * Backing list of categoryAdapter, refilled in place so the adapter keeps the same reference.
     */
    private List<Category> categories = new ArrayList<>();
    /**
     * The list statusAdapter shows. The video callback and onSearch both rewrite its contents in
     * place rather than replacing it, because the adapter holds this reference.
     */
    private List<VideoItem> videos = new ArrayList<>();
    /**
     * Everything the last response brought; a search picks from this, never from videos.
     */
    private List<VideoItem> loadedVideos = new ArrayList<>();
    private statusAdapterSAtatus statusAdapter;
    private CategoryAdapter categoryAdapter;
    /**
     * Created anew on each loadData call, so it stays null until the first one.
     */
    private ApiService apiService;
    /** Every request sent; onDestroyView cancels them, so no answer reaches the unbound views. */
    private final List<Call<?>> calls = new ArrayList<>();

    private UiHelper uiHelper;
    /**
     * One dialog reused across retries; each loadData shows it again.
     */
    private Dialog loadingDialog;

    private boolean enabledFlag =true;
    private boolean disabledFlag =false;
    private boolean activeFlag = true;

    /**
     * Throws if the view has no adapter. Here it is applied to the status list.
     */
    private void animateFallDown(RecyclerView recyclerView) {
        int resId = R.anim.animation_fall_down;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        // Loaded on every call, so the animation replays on every refill.
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), resId);
        recyclerView.setLayoutAnimation(animationController);
        // Forces a full relayout so the new layout animation applies to every row.
        adapter.notifyDataSetChanged();
        // The layout animation starts on the next layout pass.
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Fall-right variant of animateFallDown, applied to the category strip.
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
     * Sends the video request before the category request, but either may finish first. Only the
     * video callbacks dismiss the dialog.
     */
    private void loadData() {
        // Shown before both requests and closed only by a video callback.
        loadingDialog.show();

        // A new adapter over the same videos list on each call. A retry drops the previous adapter
        // but keeps the rows until a reply replaces them.
        statusAdapter = new statusAdapterSAtatus(videos, getContext());
        // Vertical, one item per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvStatus.setLayoutManager(layoutManager);
        // The RecyclerView's own size does not depend on adapter content.
        rvStatus.setHasFixedSize(true);
        rvStatus.setAdapter(statusAdapter);
        rvStatus.setItemAnimator(new DefaultItemAnimator());
        // The list is empty on first load, or holds the earlier rows on retry, so this draws that
        // state before any reply arrives.
        statusAdapter.notifyDataSetChanged();

        // Built over categories, which only the category callback fills.
        categoryAdapter = new CategoryAdapter(categories, getContext(), getActivity().getSupportFragmentManager());
        // Horizontal and not reversed, so the strip scrolls sideways.
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvCategory.setLayoutManager(categoryLayoutManager);
        rvCategory.setHasFixedSize(true);
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.setItemAnimator(new DefaultItemAnimator());
        apiService = ApiClient.getRetrofit().create(ApiService.class);
        // Passes "2" where HDnewVideoVideoFragment passes "1".
        Call<VideoResponse> videoCall = apiService.getPosts("2", "", "");
        // Recorded before enqueue, so onDestroyView can cancel it even if no reply has arrived.
        calls.add(videoCall);
        videoCall.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                // Dismissed before the result is checked, so every reply closes it. The guards
                // make a repeat dismiss harmless.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // After the dialog closes, non-2xx replies fall through without logging.
                if (response.isSuccessful()) {
                    // The body of a successful reply must be non-null; otherwise getStatus()
                    // throws.
                    final VideoResponse videoResponse = response.body();
                    if (videoResponse.getStatus()) {
                        // Its notifyDataSetChanged runs on the old rows. The animation only starts
                        // on the next layout pass, by which time the new rows are in place.
                        animateFallDown(rvStatus);
                        videos.clear();
                        // Replaces the list in place. A null getVideos() would make addAll throw.
                        videos.addAll(videoResponse.getVideos());
                        // Shuffled before statusAdapter.notifyDataSetChanged() runs, so that call already sees the
                        // new order.
                        Collections.shuffle(videos);
                        // Copied after shuffling, so a search lists its matches in the same
                        // shuffled order the full list showed.
                        loadedVideos.clear();
                        loadedVideos.addAll(videos);
                        statusAdapter.notifyDataSetChanged();
                    } else {
                        Log.e(TAG, "onResponse: something went wrong");
                    }
                }
            }

            // Failure logs and closes the dialog, and the list keeps its previous rows.
            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

        // Independent of the video request above, with the same "2" value.
        Call<CategoryResponse> categoryCall = apiService.getSubCategories("2");
        // Also recorded, so destroying the view cancels this request too.
        calls.add(categoryCall);
        categoryCall.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                // When response.isSuccessful() is false, nothing is logged and the strip is left as it was.
                if (response.isSuccessful()) {
                    final CategoryResponse categoryResponse = response.body();
                    // When status is true, getCategories() must be non-null, since addAll throws
                    // on null.
                    if (categoryResponse.getStatus()) {
                        // Same order as the video branch: animation scheduled, contents replaced,
                        // then notified.
                        animateFallRight(rvCategory);
                        categories.clear();
                        categories.addAll(categoryResponse.getCategories());
                        categoryAdapter.notifyDataSetChanged();
                    } else {
                        Log.e(TAG, "onResponse: " + categoryResponse.getMsg());
                    }
                }
            }

            // Failure only logs, and the strip keeps its current categories.
            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Inflates fragment_two without attaching it to the container. The bindings are kept in
     * unbinder for onDestroyView().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        // ButterKnife.bind fills the @BindView fields through StatusFragment_ViewBinding and
        // returns that binding as the Unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up uiHelper, which onViewClicked needs, then shows data or the offline panel from a
     * single connectivity check.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built per view, so every recreated view gets a fresh helper and dialog.
        uiHelper = new UiHelper(getContext());
        // Not cancelable, so it stays up until a video callback dismisses it.
        loadingDialog = uiHelper.createLoadingDialog(getContext(), false);

        // Checked once. When offline, nothing is requested until the retry text is tapped.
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
        // EventBus throws on a second register of the same subscriber, so every onStart must be
        // paired with onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Mirrors onStart, so registrations never accumulate.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Shows the loaded texts whose description contains the searched text, ignoring case; an empty
     * search shows them all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(StatusSearchEvent event) {
        // Before the first loadData there is no adapter and no data, so the event is dropped.
        if (statusAdapter == null) return;
        // Each search starts from an empty videos and the full loadedVideos, so consecutive
        // searches do not narrow each other. Example: with descriptions "Love Day", "Sad" and
        // "lovely", label "LOVE" keeps "Love Day" and "lovely"; a following label "" restores all
        // three.
        videos.clear();
        for (VideoItem item : loadedVideos) {
            // Both sides are lowercased in the default locale. A null description or label throws
            // here.
            if (item.getDescription().toLowerCase().contains(event.label.toLowerCase())) {
                videos.add(item);
            }
        }
        // Unlike a fresh load, search results get no layout animation.
        statusAdapter.notifyDataSetChanged();
    }

    /**
     * Cancels the requests, whose callbacks then only log and close the dialog, then releases the
     * bindings and nulls the bound fields. A second release throws IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // calls is never cleared, so it holds two entries per loadData, including finished calls,
        // on which cancel has no effect.
        for (Call<?> call : calls) call.cancel();
        unbinder.unbind();
    }

    /**
     * Retry rechecks connectivity and, when online, rebuilds the adapters and sends both requests
     * again.
     */
    @OnClick(R.id.txt_network)
    public void onViewClicked() {

        // When still offline, the panel stays visible and neither a request nor the dialog is
        // started.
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
