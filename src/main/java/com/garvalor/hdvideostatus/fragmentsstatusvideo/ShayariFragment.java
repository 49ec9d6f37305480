/*
 * Loads shayari texts and their categories from the server and lets a search posted on EventBus
 * narrow the texts shown. onCreateView inflates fragment_three and binds the views; onViewCreated,
 * and later the txt_network retry, pick the data panel or the no-internet panel and call loadData
 * when online. The text response fills shayariItems, which the adapter displays, and copies it
 * into loadedItems, from which onSearch rebuilds shayariItems. ShayariSearchEvent arrives only
 * between onStart and onStop, and onDestroyView cancels pending requests before unbinding. While
 * this fragment is in fl_container, CategoryAdapter opens ShayariActivity_newvideostatus for a
 * tapped category.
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
import com.garvalor.hdvideostatus.adapter.StatusShayariAdapter_stauss;
import com.garvalor.hdvideostatus.adapter.CategoryAdapter;
import com.garvalor.hdvideostatus.api.ApiClient;
import com.garvalor.hdvideostatus.api.ApiService;
import com.garvalor.hdvideostatus.model.ShayariSearchEvent;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a vertical list of shayari texts and a horizontal category strip, both requested with
 * id "5". When offline, the no-internet panel shows instead, and txt_network retries.
 */
public class ShayariFragment extends Fragment {

    /**
     * The adapter's own list. The text response and onSearch both rewrite it in place, so the
     * adapter never needs a new list.
     */
    private List<VideoItem> shayariItems = new ArrayList<>();
    /**
     * Everything the last response brought; a search picks from this, never from shayariItems.
     */
    private List<VideoItem> loadedItems = new ArrayList<>();
    /**
     * Replaced on every loadData run; null until the first one, which onSearch checks for.
     */
    private StatusShayariAdapter_stauss shayariAdapter;
    private CategoryAdapter categoryAdapter;
    private boolean isFirstPage = true;
    private boolean isLoading = false;
    @BindView(R.id.rv_shayari)
    RecyclerView rvShayari;
    private boolean isConnected = true;

    private ApiService apiService;
    /** Every request sent; onDestroyView cancels them, so no answer reaches the unbound views. */
    private final List<Call<?>> calls = new ArrayList<>();
    /**
     * Made once per view in onViewCreated; loadData shows it, and only the text request's
     * callbacks dismiss it.
     */
    private Dialog progressDialog;

    /**
     * Handed to each new categoryAdapter by reference and refilled in place by the category
     * callback.
     */
    private List<Category> categoryItems = new ArrayList<>();
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.txt_network)
    TextView txtNetwork;
    Unbinder unbinder;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_no_internet)
    RelativeLayout llNoInternet;
    /**
     * Set in onViewCreated right after the binding, so it exists before a txt_network click can
     * reach onViewClicked.
     */
    private UiHelper networkUtils;

    /**
     * The controller must be set before scheduleLayoutAnimation, which plays it on the next layout
     * pass. animateFallRight differs only in the animation resource.
     */
    private void animateFallDown(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.animation_fall_down);
        recyclerView.setLayoutAnimation(controller);
        // This notify redraws from the list as it stands; callers change the list and notify again
        // after it.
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
        // attachToRoot is false because the fragment host adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_three, container, false);
        // The unbinder is kept so that onDestroyView() can release these bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        networkUtils = new UiHelper(getContext());
        progressDialog = networkUtils.createLoadingDialog(getContext(), false);
        // Exactly one of llData and llNoInternet is visible after this branch.
        if (networkUtils.isNetworkAvailable()) {
            llData.setVisibility(View.VISIBLE);
            llNoInternet.setVisibility(View.GONE);
            // Only the online branch sends requests; offline, nothing loads until txt_network is
            // clicked.
            loadData();
            // Network is available, proceed with your network operations
        } else {
            llData.setVisibility(View.GONE);
            llNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This can run again from onViewClicked. Each run builds new adapters and a new ApiService and
     * resends both requests. The item lists are kept across runs.
     */
    private void loadData() {
        // the view is ready
        progressDialog.show();


        // The adapter gets the shayariItems list itself. Responses refill that same list in place,
        // so the adapter is never swapped.
        shayariAdapter = new StatusShayariAdapter_stauss(shayariItems, getContext());
        LinearLayoutManager layoutManagers = new LinearLayoutManager(getContext());
        rvShayari.setLayoutManager(layoutManagers);
        // Declares that item changes do not resize the RecyclerView itself, so it need not
        // relayout itself on every change; its bounds come from the layout.
        rvShayari.setHasFixedSize(true);
        rvShayari.setAdapter(shayariAdapter);
        rvShayari.setItemAnimator(new DefaultItemAnimator());

        // This runs before any response. On the first call the list is empty. On a retry it only
        // reorders the old items until the response replaces them.
        Collections.shuffle(shayariItems);
        // Needed because shuffle reorders shayariItems behind the adapter. loadedItems is not
        // shuffled, so a search shows items in response order.
        shayariAdapter.notifyDataSetChanged();

        /********************* category tab ******************************/


        categoryAdapter = new CategoryAdapter(categoryItems, getContext(), getActivity().getSupportFragmentManager());
        // Horizontal and not reversed, so the first category sits at the left.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvCategory.setLayoutManager(layoutManager);
        rvCategory.setHasFixedSize(true);
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.setItemAnimator(new DefaultItemAnimator());


        // A new service on every run, from ApiClient's Retrofit instance.
        apiService = ApiClient.getRetrofit().create(ApiService.class);

        // The same id "5" is sent to getSubCategories below; change both together.
        Call<VideoResponse> videoCall = apiService.getPosts("5", "", "");
        // Added before enqueue so onDestroyView can cancel it while pending; each loadData run
        // adds two entries.
        calls.add(videoCall);
        // Retrofit on Android delivers these callbacks on the main thread, so they may change
        // views and adapters directly.
        videoCall.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                // The dialog closes whatever the outcome, before the body is looked at. The null
                // and isShowing checks allow an already-closed dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // A non-successful response only closes the dialog, and the list keeps its
                // previous items.
                if (response.isSuccessful()) {
                    VideoResponse videoResponse = response.body();
                    // A false status only logs; both lists and the screen keep what they had.
                    if (videoResponse.getStatus()) {
                        // Scheduled before the refill; it still plays on the new items because the
                        // layout pass it waits for comes after this callback and the notify below.
                        animateFallDown(rvShayari);

                        // The list is cleared before adding, so the new data replaces the old
                        // rather than being appended.
                        shayariItems.clear();
                        shayariItems.addAll(videoResponse.getVideos());
                        loadedItems.clear();
                        // loadedItems now equals shayariItems, so any earlier search is dropped:
                        // if a search had narrowed 20 texts to 3, a new response shows all of its
                        // texts again.
                        loadedItems.addAll(shayariItems);
                        shayariAdapter.notifyDataSetChanged();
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

        // This request never touches the progress dialog, which follows only the video request. A
        // failure here is only logged.
        Call<CategoryResponse> categoryCall = apiService.getSubCategories("5");
        // Independent of the text request; the answers may come in either order, and each touches
        // only its own list.
        calls.add(categoryCall);
        categoryCall.enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (response.isSuccessful()) {
                    CategoryResponse categoryResponse = response.body();

                    if (categoryResponse.getStatus()) {
                        // As above, the animation waits for the next layout pass, which comes
                        // after categoryItems has been refilled.
                        animateFallRight(rvCategory);
                        categoryItems.clear();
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



    /**
     * Search events reach this tab only while it is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws here if the fragment is already registered, so this must stay paired
        // with the unregister in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistered while the view still exists, so onSearch never runs against views that
        // onDestroyView has unbound.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Shows the loaded texts whose description contains the searched text, ignoring case; an empty
     * search shows them all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(ShayariSearchEvent event) {
        // Before the first loadData there is no adapter, for example when the view opened offline,
        // and the event is ignored; loadedItems would be empty then anyway.
        if (shayariAdapter == null) return;
        shayariItems.clear();
        // Filtering always starts from loadedItems, so a narrower search after a wider one still
        // sees every loaded text: with descriptions "Good Night", "night sky" and "Morning", the
        // label "NIGHT" keeps the first two, and a later "morn" finds the third.
        for (VideoItem item : loadedItems) {
            // Both sides are lower-cased with the device's default locale before contains, which
            // matches at any position.
            if (item.getDescription().toLowerCase().contains(event.label.toLowerCase())) {
                shayariItems.add(item);
            }
        }
        // One full refresh after the loop, since the filtered list can differ from the old one
        // anywhere.
        shayariAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled request's callbacks only log and close the dialog.
        for (Call<?> call : calls) call.cancel();
        // unbind throws if called twice, so this must run once for each bind in onCreateView.
        unbinder.unbind();
    }

    /**
     * Retry handler. It repeats the onViewCreated check and reloads only when the network is
     * available.
     */
    @OnClick(R.id.txt_network)
    public void onViewClicked() {
        if (networkUtils.isNetworkAvailable()) {
            llData.setVisibility(View.VISIBLE);
            llNoInternet.setVisibility(View.GONE);
            // A retry shows the dialog again, builds new adapters and resends both requests while
            // earlier ones may still be pending.
            loadData();
            // Network is available, proceed with your network operations
        } else {
            llData.setVisibility(View.GONE);
            llNoInternet.setVisibility(View.VISIBLE);
        }
    }
}
