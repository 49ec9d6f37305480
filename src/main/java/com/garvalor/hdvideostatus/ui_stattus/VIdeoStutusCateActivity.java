/*
 * Shows one subcategory's videos, fetched with ApiService.getPosts and listed in a RecyclerView
 * through statusAdapterSAtatus. onCreate binds the views with ButterKnife and then calls
 * loadVideos. loadVideos builds the loading dialog, the API service and the adapter, then sends
 * the first, unsorted request. onViewClicked reuses those fields, so it works only after
 * loadVideos has run. Every request passes through track so that onDestroy can cancel it, and each
 * response with a true status replaces the contents of the shared videoList in place. The Popular
 * and order buttons send the same request with a different third argument.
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
import com.garvalor.hdvideostatus.adapter.statusAdapterSAtatus;
import com.garvalor.hdvideostatus.api.ApiClient;
import com.garvalor.hdvideostatus.api.ApiService;
import com.garvalor.hdvideostatus.model.video.VideoItem;
import com.garvalor.hdvideostatus.model.video.VideoResponse;
import com.garvalor.hdvideostatus.util.UiHelper;
import com.garvalor.hdvideostatus.widget_Vidget.TextviewQuestrial;

import java.util.ArrayList;
import java.util.List;

public class VIdeoStutusCateActivity extends AppCompatActivity {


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
    @BindView(R.id.rv_status)
    RecyclerView rvStatus;
    private UiHelper loadingDialogHelper;
    /**
     * One dialog is shared by every request; each callback dismisses it only if it is still
     * showing, so a second dismiss does nothing.
     */
    private Dialog progressDialog;
    /** Every request sent; onDestroy cancels them. */
    private final List<Call<?>> calls = new ArrayList<>();


    /**
     * Passed to the adapter's constructor and afterwards only changed in place, with clear and
     * addAll followed by notifyDataSetChanged.
     */
    private List<VideoItem> videoList = new ArrayList<>();
    private statusAdapterSAtatus adapter;
    /**
     * Created in loadVideos and null until then.
     */
    private ApiService statusApi;

    /**
     * The order the next txtnewold tap will request: true sends "ASC", false sends "DESC". It
     * starts true, so the first tap asks for "ASC".
     */
    private boolean ascending = true;

    /**
     * Read from the Intent in loadVideos and reused as the second argument of every getPosts call;
     * it is null if the extra is absent.
     */
    private String subcategory;

    /**
     * Must run after ButterKnife.bind, because it writes to txtTitle and rvStatus. It must also
     * run before any click, since onViewClicked uses the progressDialog, statusApi and adapter
     * created here.
     */
    private void loadVideos() {

        loadingDialogHelper = new UiHelper(this);
        progressDialog = loadingDialogHelper.createLoadingDialog(this, false);
        statusApi = ApiClient.getRetrofit().create(ApiService.class);

        subcategory = getIntent().getStringExtra("subcategory");
        String subcatename = getIntent().getStringExtra("subcatename");

        txtTitle.setText(subcatename);

        // The dialog is shown before the request is queued, so it stays visible while the call is
        // pending.
        progressDialog.show();

        adapter = new statusAdapterSAtatus(videoList, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvStatus.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so a
        // data change need not relayout its parent.
        rvStatus.setHasFixedSize(true);
        rvStatus.setAdapter(adapter);
        rvStatus.setItemAnimator(new DefaultItemAnimator());

        // The first load passes an empty third argument, unlike the "Popular", "ASC" and "DESC"
        // values the buttons send. The call goes through track before enqueue, so onDestroy can
        // cancel it.
        track(statusApi.getPosts("2", subcategory, "")).enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                // The dialog is closed before the body is checked, so it also closes for
                // unsuccessful responses and false statuses.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // An unsuccessful HTTP response changes nothing and shows no message; only the
                // dialog closes.
                if (response.isSuccessful()) {
                    VideoResponse videoResponse = response.body();
                    if (videoResponse.getStatus()) {
                        // Clearing before adding replaces the whole list: with 12 items shown and
                        // 5 returned, 5 remain.
                        videoList.clear();
                        videoList.addAll(videoResponse.getVideos());
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(VIdeoStutusCateActivity.this, "No Videos Available", Toast.LENGTH_SHORT).show();
                        Log.e("VIdeoStutusCateActivity", "onResponse: something went wrong");
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
                // Network errors and cancelled calls end here, and the list keeps what it already
                // showed.
                Log.d("VIdeoStutusCateActivity", "onFailure: " + t.getMessage());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /** Keeps the request so that onDestroy can cancel it. */
    private <T> Call<T> track(Call<T> call) {
        // The list only grows, because calls are never removed once finished, so onDestroy cancels
        // finished calls as well.
        calls.add(call);
        return call;
    }

    /**
     * A screen closed or rotated while a request is pending closes its dialog and cancels the
     * request, whose callback then only logs.
     */
    @Override
    protected void onDestroy() {
        // Closing the dialog here keeps it from outliving the activity's window.
        progressDialog.dismiss();
        for (Call<?> call : calls) call.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stutus_cate);
        ButterKnife.bind(this);

        loadVideos();

    }

    /**
     * Each case picks a request and its callback, and the single track and enqueue at the end
     * sends it. The back case and unknown ids return early, so call and callback are always
     * assigned when that last line is reached.
     */
    @OnClick({R.id.iv_back, R.id.txt_popular, R.id.txtnewold})
    public void onViewClicked(View view) {
        Call<VideoResponse> call;
        Callback<VideoResponse> callback;

        switch(view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;

            case R.id.txt_popular:
                // The Popular request does not use ascending, so it leaves the order toggle as it
                // was.
                progressDialog.show();
                call = statusApi.getPosts("2", subcategory, "Popular");
                callback = new Callback<VideoResponse>() {
                    @Override
                    public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response.isSuccessful()) {
                            VideoResponse videoResponse = response.body();
                            // Same handling as the first load: a true status swaps the list
                            // contents, while a false one keeps them and shows a toast.
                            if (videoResponse.getStatus()) {
                                videoList.clear();
                                videoList.addAll(videoResponse.getVideos());
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(VIdeoStutusCateActivity.this, "No Videos Available", Toast.LENGTH_SHORT).show();
                                Log.e("VIdeoStutusCateActivity", "onResponse: something went wrong");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoResponse> call, Throwable t) {
                        Log.d("VIdeoStutusCateActivity", "onFailure: " + t.getMessage());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                };
                break;

            case R.id.txtnewold:
                progressDialog.show();
                // Each tap switches between ascending and descending order
                if (ascending) {
                    call = statusApi.getPosts("2", subcategory, "ASC");
                } else {
                    call = statusApi.getPosts("2", subcategory, "DESC");
                }
                // Flipped after the choice, so successive taps alternate ASC, DESC, ASC. The flip
                // happens even if the request later fails, and the Popular button never resets it.
                ascending = !ascending;
                callback = new Callback<VideoResponse>() {
                    @Override
                    public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response.isSuccessful()) {
                            VideoResponse videoResponse = response.body();
                            if (videoResponse.getStatus()) {
                                videoList.clear();
                                videoList.addAll(videoResponse.getVideos());
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(VIdeoStutusCateActivity.this, "No Videos Available", Toast.LENGTH_SHORT).show();
                                Log.e("VIdeoStutusCateActivity", "onResponse: something went wrong");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoResponse> call, Throwable t) {
                        Log.d("VIdeoStutusCateActivity", "onFailure: " + t.getMessage());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                };
                break;
            // Any other id returns before the shared enqueue, where call and callback would still
            // be unassigned.
            default:
                return;
        }

        // Tracking happens before enqueue, so a request still pending when the screen closes gets
        // cancelled.
        track(call).enqueue(callback);
    }
}
