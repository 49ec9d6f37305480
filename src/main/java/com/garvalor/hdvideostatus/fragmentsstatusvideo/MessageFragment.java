/*
 * Fills a screen with message items and a strip of categories loaded from the server. onCreateView
 * inflates fragment_two and binds the views; onViewCreated, and later a txt_network click, check
 * the network and either show ll_data and call loadData or show ll_no_internet. loadData attaches
 * fresh adapters over messageItems and categoryItems, which outlive it, and sends two requests;
 * each success clears and refills its list and replays a layout animation. All requests are kept
 * in calls so onDestroyView can cancel them before it unbinds the views.
 */
package com.garvalor.hdvideostatus.fragmentsstatusvideo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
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

import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.adapter.MsgAdapterstatus_video;
import com.garvalor.hdvideostatus.adapter.CategoryAdapter;
import com.garvalor.hdvideostatus.api.ApiClient;
import com.garvalor.hdvideostatus.api.ApiService;
import com.garvalor.hdvideostatus.model.category.Category;
import com.garvalor.hdvideostatus.model.category.CategoryResponse;
import com.garvalor.hdvideostatus.model.video.VideoItem;
import com.garvalor.hdvideostatus.model.video.VideoResponse;
import com.garvalor.hdvideostatus.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a vertical list of messages in rv_status and a horizontal category strip, both requested
 * with id "9". Its layout is fragment_two; the no-internet panel's txt_network retries the load.
 */
public class MessageFragment extends Fragment {
    /**
     * Kept across loadData runs and handed to each new msgAdapter by reference; the video callback
     * clears and refills it in place.
     */
    private List<VideoItem> messageItems = new ArrayList<>();
    /**
     * The callbacks read this field when they run, so a late answer from an earlier loadData
     * notifies the newest adapter, which wraps the same messageItems.
     */
    private MsgAdapterstatus_video msgAdapter;
    private CategoryAdapter categoryAdapter;
    private boolean isFirstPage = true;
    private boolean isLoading = false;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_status)
    RecyclerView rvStatus;
    private boolean isConnected = true;

    /**
     * Replaced on every loadData run with a fresh service from ApiClient's Retrofit instance.
     */
    private ApiService apiService;
    /** Every request sent; onDestroyView cancels them, so no answer reaches the unbound views. */
    private final List<Call<?>> calls = new ArrayList<>();
    /**
     * Made once per view in onViewCreated; each loadData shows it, and only the video request's
     * callbacks dismiss it.
     */
    private Dialog progressDialog;

    /**
     * Handed to each new categoryAdapter by reference and refilled in place by the category
     * callback.
     */
    private List<Category> categoryItems = new ArrayList<>();
    @BindView(R.id.txt_network)
    TextView txtNetwork;
    Unbinder unbinder;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_no_internet)
    RelativeLayout llNoInternet;
    /**
     * Set in onViewCreated, which runs right after the binding in onCreateView, so it exists
     * before any txt_network click reaches onViewClicked.
     */
    private UiHelper networkUtils;

    /**
     * The controller is set before scheduleLayoutAnimation, which applies it on the next layout
     * pass. animateFallRight only swaps the animation resource.
     */
    private void animateFallDown(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.animation_fall_down);
        recyclerView.setLayoutAnimation(controller);
        // This notify redraws rows from the list as it stands; callers still change the list and
        // notify again afterwards.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    private void animateFallRight(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.animation_fall_right);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the view to container.
        View rootView = inflater.inflate(R.layout.fragment_two, container, false);
        // The unbinder is held so that onDestroyView() can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        networkUtils = new UiHelper(getContext());
        // The dialog belongs to this view; a new one is made if the view is created again.
        progressDialog = networkUtils.createLoadingDialog(getContext(), false);

        // After this branch, only one of llData and llNoInternet is visible.
        if (networkUtils.isNetworkAvailable()) {
            llData.setVisibility(View.VISIBLE);
            llNoInternet.setVisibility(View.GONE);
            // Only the online branch loads; offline, nothing is requested until txt_network is
            // clicked.
            loadData();
            // Network is available, proceed with your network operations
        } else {
            llData.setVisibility(View.GONE);
            llNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs both from onViewCreated and from onViewClicked. Every run creates fresh adapters and a
     * fresh ApiService and resends both requests, while messageItems and categoryItems persist.
     */
    private void loadData() {
        // the view is ready
        progressDialog.show();



        // The adapter wraps messageItems directly. Responses clear and refill that list instead of
        // replacing the adapter.
        msgAdapter = new MsgAdapterstatus_video(messageItems, getContext());
        LinearLayoutManager layoutManagers = new LinearLayoutManager(getContext());
        rvStatus.setLayoutManager(layoutManagers);
        // Declares that adapter changes do not alter the RecyclerView's own size, so it need not
        // relayout itself when items change; its bounds come from the layout.
        rvStatus.setHasFixedSize(true);
        rvStatus.setAdapter(msgAdapter);
        rvStatus.setItemAnimator(new DefaultItemAnimator());

        // Shuffling happens before the response. The first time, the list is empty; on a retry,
        // the old items are reordered until new data arrives.
        Collections.shuffle(messageItems);
        // Needed because shuffle reorders messageItems behind the adapter's back.
        msgAdapter.notifyDataSetChanged();

        /********************* category tab ******************************/


        categoryAdapter = new CategoryAdapter(categoryItems, getContext(), getActivity().getSupportFragmentManager());
        // Horizontal and not reversed, so the first category sits at the left.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvCategory.setLayoutManager(layoutManager);
        rvCategory.setHasFixedSize(true);
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.setItemAnimator(new DefaultItemAnimator());


        apiService = ApiClient.getRetrofit().create(ApiService.class);

        // The id "9" is also passed to getSubCategories below; keep the two equal.
        Call<VideoResponse> videoCall = apiService.getPosts("9", "", "");
        // Added before enqueue so onDestroyView can cancel it even while it is pending; the list
        // only grows, by two entries per loadData run.
        calls.add(videoCall);
        // enqueue returns at once; Retrofit on Android delivers these callbacks on the main
        // thread, which is what lets them touch the views and adapter.
        videoCall.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                // Log entries here use the tag that ShayariFragment and StatusFragment use, so
                // their logs share one tag.
                Log.d("status_FragmentVideo_status", "onResponse: " + response.code());
                Log.d("status_FragmentVideo_status", "onResponse:== " + response.isSuccessful());
                // The dialog is closed before the body is examined, for any outcome. The null and
                // isShowing checks tolerate a dialog that is already gone.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // An unsuccessful response only closes the dialog, and the previous items remain.
                if (response.isSuccessful()) {
                    VideoResponse videoResponse = response.body();
                    // A false status leaves messageItems and the rows on screen unchanged; only
                    // the log records it.
                    if (videoResponse.getStatus()) {

                        // Called before the list is replaced. It still animates the new items
                        // because scheduleLayoutAnimation waits for the next layout pass, which
                        // comes after this callback returns and after the later notify.
                        animateFallDown(rvStatus);

                        // clear before addAll replaces the list contents instead of appending to
                        // them.
                        messageItems.clear();
                        messageItems.addAll(videoResponse.getVideos());
                        Log.d("status_FragmentVideo_status", "onResponse: " + messageItems.size());
                        // Tells the adapter its backing list changed; without this the rows would
                        // keep the old count.
                        msgAdapter.notifyDataSetChanged();
                    } else {
                        Log.e("status_FragmentVideo_status", "onResponse: something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
                Log.d("status_FragmentVideo_status", "onFailure: " + t.getMessage());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

        // The progress dialog follows only the video request. This one just fills the strip, or
        // logs the server message or failure.
        Call<CategoryResponse> categoryCall = apiService.getSubCategories("9");
        // Independent of the video request; the two answers can arrive in either order, and each
        // touches only its own list and adapter.
        calls.add(categoryCall);
        categoryCall.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (response.isSuccessful()) {
                    CategoryResponse categoryResponse = response.body();

                    if (categoryResponse.getStatus()) {
                        // As with the video list, the animation is scheduled before categoryItems
                        // is refilled and plays on the next layout pass.
                        animateFallRight(rvCategory);
                        categoryItems.clear();
                        // The selection is not carried over: each loadData makes a new
                        // CategoryAdapter, which starts with no selected id.
                        categoryItems.addAll(categoryResponse.getCategories());

                        categoryAdapter.notifyDataSetChanged();
                    } else {
                        Log.e("status_FragmentVideo_status", "onResponse: " + categoryResponse.getMsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                Log.d("status_FragmentVideo_status", "onFailure: " + t.getMessage());
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled request's callbacks only log and close the dialog.
        for (Call<?> call : calls) call.cancel();
        // unbind throws on a second call, so it must pair with the single bind in onCreateView.
        unbinder.unbind();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Retry handler. It repeats the availability check from onViewCreated and reloads only when
     * online.
     */
    @OnClick(R.id.txt_network)
    public void onViewClicked() {
        if (networkUtils.isNetworkAvailable()) {
            llData.setVisibility(View.VISIBLE);
            llNoInternet.setVisibility(View.GONE);
            // A retry shows the dialog again, builds new adapters and sends two new requests,
            // while any from an earlier run may still be pending.
            loadData();
            // Network is available, proceed with your network operations
        } else {
            llData.setVisibility(View.GONE);
            llNoInternet.setVisibility(View.VISIBLE);
        }
    }
}
