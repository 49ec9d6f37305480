/*
 * Shows the video items of one subcategory in a vertical RecyclerView, loaded through a Retrofit
 * ApiService and reloaded when the user asks for a popular or new/old ordering. onCreate binds the
 * views and then calls loadShayari, which builds the loading dialog, the service and the adapter
 * and sends the first request with an empty third argument. Later clicks reuse that service,
 * adapter and list and pass "Popular", "ASC" or "DESC" instead. Every successful response empties
 * and refills the one shared list in place and notifies the adapter. Every request goes through
 * track, and each callback closes the shared loading dialog whether the call succeeds or fails.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.adapter.StatusShayariAdapter_stauss;
import com.garvalor.hdvideostatus.api.ApiClient;
import com.garvalor.hdvideostatus.api.ApiService;
import com.garvalor.hdvideostatus.model.video.VideoItem;
import com.garvalor.hdvideostatus.model.video.VideoResponse;
import com.garvalor.hdvideostatus.util.UiHelper;
import com.garvalor.hdvideostatus.widget_Vidget.TextviewQuestrial;

import java.util.ArrayList;
import java.util.List;

public class ShayariActivity_newvideostatus extends AppCompatActivity {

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
    @BindView(R.id.rv_shayari)
    RecyclerView rvShayari;

    private ApiService shayariService;
    private StatusShayariAdapter_stauss shayariAdapter;
    /**
     * The same list instance is handed to the adapter, so it must be cleared and refilled in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<VideoItem> shayariList = new ArrayList<>();

    /**
     * Read from the "subcategory" intent extra and passed unchanged as the second argument of
     * every request; it is null if the extra was not supplied.
     */
    private String subcategory;
    /**
     * Picks the order for the next new/old click: true sends "ASC" and false sends "DESC". It
     * flips after each such click.
     */
    private boolean ascending = true;
    private UiHelper dialogHelper;
    /**
     * One dialog shared by all requests: it is shown before each enqueue and dismissed by
     * whichever callback arrives.
     */
    private Dialog loadingDialog;
    /** Every request sent; onDestroy cancels them. */
    private final List<Call<?>> calls = new ArrayList<>();

    /**
     * Reached both from the system back key and from the back icon through onViewClicked; it only
     * defers to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /** Keeps the request so that onDestroy can cancel it. */
    private <T> Call<T> track(Call<T> call) {
        calls.add(call);
        return call;
    }

    /**
     * A screen closed or rotated while a request is pending closes its dialog and cancels the
     * request, whose callback then only logs.
     */
    @Override
    protected void onDestroy() {
        // loadingDialog is created in onCreate through loadShayari, so it exists by now;
        // dismissing it keeps a showing dialog from outliving the window.
        loadingDialog.dismiss();
        for (Call<?> call : calls) call.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shayari);
        // Must come after setContentView so the bound ids exist, and before loadShayari, which
        // uses txtTitle and rvShayari.
        ButterKnife.bind(this);
        loadShayari();
    }

    private void loadShayari() {
        // The dialog and the service are created here, and onViewClicked depends on both, so the
        // click handlers only work once this method has run.
        dialogHelper = new UiHelper(this);
        loadingDialog = dialogHelper.createLoadingDialog(this, false);
        shayariService = ApiClient.getRetrofit().create(ApiService.class);
        subcategory = getIntent().getStringExtra("subcategory");
        txtTitle.setText(getIntent().getStringExtra("subcatename"));

        // Show Loading
        loadingDialog.show();

        // The adapter is given shayariList itself, so clear, addAll and notifyDataSetChanged are
        // enough to redraw the rows.
        shayariAdapter = new StatusShayariAdapter_stauss(shayariList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvShayari.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that changes to its contents do not change its own size, so it
        // can skip measuring itself again on each update.
        rvShayari.setHasFixedSize(true);
        rvShayari.setAdapter(shayariAdapter);
        rvShayari.setItemAnimator(new DefaultItemAnimator());

        // The first load passes an empty third argument; the clicks below pass "Popular", "ASC" or
        // "DESC" in that position, and all calls pass "5" first.
        track(shayariService.getPosts("5", subcategory, ""))
                .enqueue(new Callback<VideoResponse>() {
                    @Override
                    public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                        // The dialog is closed before the response is checked, so it closes on any
                        // HTTP result, including errors.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        // A response that is not successful only closes the dialog; the list keeps
                        // what it already showed.
                        if (response.isSuccessful()) {
                            VideoResponse shayariResp = response.body();
                            // A false status leaves the current rows in place and shows a toast
                            // instead of emptying the list.
                            if (shayariResp.getStatus()) {
                                shayariList.clear();
                                shayariList.addAll(shayariResp.getVideos());
                                shayariAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(ShayariActivity_newvideostatus.this, "No Shayari Available", Toast.LENGTH_SHORT).show();
                                Log.e("ShayariActivity_newvideostatus", "onResponse: something went wrong");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoResponse> call, Throwable t) {
                        // Also runs when onDestroy cancels a pending call; it then only logs and
                        // closes the dialog if it is showing.
                        Log.d("ShayariActivity_newvideostatus", "onFailure: " + t.getMessage());
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.txt_popular, R.id.txtnewold})
    public void onViewClicked(View view) {
        // All three bound ids lead to this one method, so the clicked view's id decides which
        // action runs.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.txt_popular:
                // Shows the same dialog instance again; its callbacks dismiss it the same way the
                // first load does.
                loadingDialog.show();
                track(shayariService.getPosts("5", subcategory, "Popular"))
                        .enqueue(new Callback<VideoResponse>() {
                            @Override
                            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }

                                // Handled exactly like the first load: a successful response with
                                // a true status replaces the whole list, and any other result
                                // keeps it.
                                if (response.isSuccessful()) {
                                    VideoResponse videoResp = response.body();
                                    if (videoResp.getStatus()) {
                                        shayariList.clear();
                                        shayariList.addAll(videoResp.getVideos());
                                        shayariAdapter.notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(ShayariActivity_newvideostatus.this, "No Shayari Available", Toast.LENGTH_SHORT).show();
                                        Log.e("ShayariActivity_newvideostatus", "onResponse: something went wrong");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<VideoResponse> call, Throwable t) {
                                Log.d("ShayariActivity_newvideostatus", "onFailure: " + t.getMessage());
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                break;
            case R.id.txtnewold:
                loadingDialog.show();
                // Example: the first click sends "ASC" and sets ascending to false; the second
                // sends "DESC" and sets it back to true.
                track(ascending ? shayariService.getPosts("5", subcategory, "ASC")
                        : shayariService.getPosts("5", subcategory, "DESC"))
                        .enqueue(new Callback<VideoResponse>() {
                            @Override
                            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }

                                if (response.isSuccessful()) {
                                    VideoResponse shayariResp = response.body();
                                    if (shayariResp.getStatus()) {
                                        shayariList.clear();
                                        shayariList.addAll(shayariResp.getVideos());
                                        shayariAdapter.notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(ShayariActivity_newvideostatus.this, "No Shayari Available", Toast.LENGTH_SHORT).show();
                                        Log.e("ShayariActivity_newvideostatus", "onResponse: something went wrong");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<VideoResponse> call, Throwable t) {
                                Log.d("ShayariActivity_newvideostatus", "onFailure: " + t.getMessage());
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                // The flip happens as soon as the request is enqueued, not in the callback, so the
                // order alternates on each click even when a request fails.
                ascending = !ascending;
                break;
        }
    }
}
