/*
 * Runs the app's main screen and holds the state its parts share. onCreate binds the layout, asks
 * for storage access on Android 6.0 and later, makes a folder on external storage, and sends a
 * one-time device registration. It then calls setupViews, which shows the rating prompt on some
 * launches, schedules two daily reminders once, adds the banner ad and the first video list, and
 * wires the drawer and search box. The drawer rows and toolbar icons all end in onViewClicked,
 * which swaps the fragment in fl_container, toggles the search bar or starts another activity.
 * Searches are not run here: the typed text is posted on the default EventBus as an event whose
 * type matches the fragment now shown.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.garvalor.hdvideostatus.HD_VIdeoreiceversREICEveresVIdeo.AlarmReceivervideoVideo;
import com.garvalor.hdvideostatus.HD_VIdeoreiceversREICEveresVIdeo.ReminderPreferences;
import com.garvalor.hdvideostatus.HD_VIdeoreiceversREICEveresVIdeo.ReminderScheduler;
import com.garvalor.hdvideostatus.InterstitialAdActivity;
import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.api.ApiClient;
import com.garvalor.hdvideostatus.api.ApiService;
import com.garvalor.hdvideostatus.util.PrefManager;
import com.garvalor.hdvideostatus.util.UiHelper;
import com.garvalor.hdvideostatus.model.ShayariSearchEvent;
import com.garvalor.hdvideostatus.model.StatusSearchEvent;
import com.garvalor.hdvideostatus.model.VideoSearchEvent;
import com.garvalor.hdvideostatus.model.category.CategoryResponse;
import com.garvalor.hdvideostatus.fragmentsstatusvideo.HDnewVideoVideoFragment;
import com.garvalor.hdvideostatus.fragmentsstatusvideo.StatusFragment;
import com.garvalor.hdvideostatus.fragmentsstatusvideo.ShayariFragment;
import com.garvalor.hdvideostatus.fragmentsstatusvideo.MessageFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the NavigationView item listener; setupViews registers it.
 */
public class MainActivity_HD_VIdeo extends InterstitialAdActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "MainActivity_HD_VIdeo";
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_shayari)
    LinearLayout llShayari;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_rateus)
    LinearLayout llRateus;
    @BindView(R.id.ll_shareapp)
    LinearLayout llShareapp;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.ll_aboutus)
    LinearLayout llAboutus;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    private PrefManager prefs;
    private UiHelper keyboardHelper;
    private ApiService apiService;
    /**
     * Kept as a field so the two button listeners created after show() can dismiss the same
     * dialog.
     */
    private AlertDialog rateDialog;
    /**
     * Set by the first back press and cleared by a Handler 2000 ms later; a second press while it
     * is true lets the activity close.
     */
    private boolean backPressed = false;
    private AdView adView;
    private ReminderPreferences alarmSettings;
    /**
     * alarmHour and alarmMinute hold the first reminder, read from ReminderPreferences. On first
     * setup they are overwritten with 8:00 and saved. defaultHour and defaultMinute are assigned
     * only there (11:59) and are never saved.
     */
    private int alarmHour;
    private int alarmMinute;
    private int defaultHour;
    private int defaultMinute;


    /**
     * Both buttons get the same listener, so the caller tells them apart by the which argument it
     * receives.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(MainActivity_HD_VIdeo.this)
                .setMessage(message)
                .setPositiveButton("Ok", listener)
                .setNegativeButton("Cancel", listener)
                .create().show();
    }

    /**
     * replace drops whatever fragment is in fl_container, and nothing is added to the back stack.
     * Back therefore goes to the double-press exit in onBackPressed, not to the previous list.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Registers the device with the backend, sending "0" and the stored "token" preference. The
     * result is only logged, and nothing retries on failure.
     */
    private void sendInitialRequest() {
        apiService = ApiClient.getRetrofit().create(ApiService.class);
        apiService.registerDevice("0", prefs.getString("token"))
                .enqueue(new Callback<CategoryResponse>() {
                    @Override
                    public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                        // A non-2xx response falls through without a log line; only a successful
                        // body's status flag is reported.
                        if (response.isSuccessful()) {
                            CategoryResponse body = response.body();
                            if (body.getStatus())
                                Log.d(TAG, "onResponse: ================>>" + body.getMsg());
                            else
                                Log.e(TAG, "onResponse: something went wrong");

                        }


                    }

                    @Override
                    public void onFailure(Call<CategoryResponse> call, Throwable t) {
                        Log.d(TAG, "onFailure: " + t.getMessage());
                    }
                });

    }

    /**
     * Must run after ButterKnife.bind and after prefs is created, because it reads the bound
     * drawer and etSearch and the launch counter.
     */
    private void setupViews() {
        // Ask for a rating on every third launch
        int uservisits = prefs.getInt("uservisit");
        if (uservisits < 2) {
            prefs.putInt("uservisit", uservisits + 1);
        } else {
            showRateDialog();
            prefs.putInt("uservisit", 0);
        }

        alarmSettings = new ReminderPreferences(getApplicationContext());

        alarmHour = alarmSettings.getHour();
        alarmMinute = alarmSettings.getMinute();

        // Reminders are scheduled only while isReminderStatus() is false. The flag is set after both are
        // scheduled, so later launches never schedule them again.
        if (!alarmSettings.isReminderStatus()) {


            //Set the initial value for the alarmSetting
            alarmHour = 8;
            alarmMinute = 0;

            // 2. SECOND ALARM
            defaultHour = 11;


            defaultMinute = 59;

            //1. save FIRST ALARMSETTING into application preferences
            alarmSettings.setHour(alarmHour);
            alarmSettings.setMinute(alarmMinute);
            // Reads the time back from alarmSettings, so the 8:00 just saved is what gets
            // scheduled.
            ReminderScheduler.scheduleReminder(this,
                    AlarmReceivervideoVideo.class, alarmSettings.getHour(), alarmSettings.getMinute());

            //2. schedule a notification that uses default times
            ReminderScheduler.scheduleReminder(this,
                    AlarmReceivervideoVideo.class, defaultHour, defaultMinute);

            //3. mark that the first alarm has been set
            alarmSettings.setReminderStatus(true);
        }

        // The banner's id comes from string resources; onDestroy releases it.
        adView = new AdView(this, getResources().getString(R.string.fb_bannerAds_id), AdSize.BANNER_HEIGHT_50);


        LinearLayout adContainer = findViewById(R.id.banner_container);


        adContainer.addView(adView);
        adView.loadAd();
        keyboardHelper = new UiHelper(this);
        // add rather than replace is used because the container starts empty here; later swaps go
        // through showFragment.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        HDnewVideoVideoFragment fragment = new HDnewVideoVideoFragment();
        fragmentTransaction.add(R.id.fl_container, fragment);
        fragmentTransaction.commit();

        // Fetches the same view ButterKnife already bound to this field.
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toggle ties the drawer to the toolbar's home button; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String msg = etSearch.getText().toString();
                    keyboardHelper.hideKeyboard(MainActivity_HD_VIdeo.this, v);
                    // Example: with the status list shown, searching "love" posts
                    // StatusSearchEvent(0, "love"). With MessageFragment or any other fragment
                    // shown, nothing is posted, but the keyboard still hides and the action is
                    // consumed.
                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
                    if (currentFragment instanceof HDnewVideoVideoFragment) {
                        EventBus.getDefault().post(new VideoSearchEvent(0, msg));
                    } else if (currentFragment instanceof StatusFragment) {
                        EventBus.getDefault().post(new StatusSearchEvent(0, msg));
                    } else if (currentFragment instanceof ShayariFragment) {
                        EventBus.getDefault().post(new ShayariSearchEvent(0, msg));
                    }


                    return true;
                }
                // Other IME actions return false so the default editor handling still applies.
                return false;
            }
        });

    }

    /**
     * Returns true only when both storage permissions are already granted. Otherwise it requests
     * just the missing ones under request code 1, which onRequestPermissionsResult answers, and
     * returns false.
     */
    private boolean checkPermissions() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        }
        return true;
    }

    /**
     * Creates HPVideoStatus under the external storage root, but only when storage is mounted
     * writable. The mkdirs result is not checked, and the call is repeated after a grant in
     * onRequestPermissionsResult.
     */
    private void createAppFolder() {
        if (isStorageMounted() && !isStorageReadOnly()) {
            String path = Environment.getExternalStorageDirectory().getPath();
            path += "/HPVideoStatus/";
            File folder = new File(path);

            if (!folder.exists()) {
                folder.mkdirs();
            }
        }
    }

    /**
     * True only for the MEDIA_MOUNTED_READ_ONLY state.
     */
    private boolean isStorageReadOnly() {
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState())) {
            //check available read only
            return true;
        }
        return false;
    }

    /**
     * MEDIA_MOUNTED means mounted read-write; a read-only mount reports a different state, so this
     * check and isStorageReadOnly never both return true.
     */
    private boolean isStorageMounted() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //check available read and write
            return true;
        }
        return false;
    }


    /**
     * Sends a plain-text message with a store link built from this package name; the chooser lets
     * the user pick the target app.
     */
    private void shareApp() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey guys!, Explore amazing HD Video Status App \nLink is given below:\nhttp://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Share App"));
    }


    /**
     * Opens this package's store listing through a market: URI.
     */
    private void openPlayStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Only closes the drawer and consumes the selection. The drawer rows act through their own
     * click bindings in onViewClicked.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // This local shadows the bound drawer field but finds the same view.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);


        return true;
    }


    /**
     * Only delegates to the superclass.
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The dialog is not cancelable, so only its two text buttons close it. The transparent window
     * background lets the dialog_rate layout draw its own shape.
     */
    public void showRateDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.dialog_rate, null);
        dialogBuilder.setView(dialogView);
        rateDialog = dialogBuilder.create();
        rateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rateDialog.show();
        TextView txt_notnow = dialogView.findViewById(R.id.txt_notnow);
        TextView txt_ratenow = dialogView.findViewById(R.id.txt_ratenow);
        txt_notnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });
        txt_ratenow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore();

                rateDialog.dismiss();
            }
        });
    }

    /**
     * Example: a press at 0 s shows the toast and sets the flag, and a second press at 1.5 s
     * exits. A press at 2.5 s starts over, because the flag was cleared at 2 s. If the drawer is
     * open, the press only closes it and leaves the flag alone.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (backPressed) {
                super.onBackPressed();
                return;
            }
            this.backPressed = true;
            Toast.makeText(this, "Please press back twice", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity_HD_VIdeo.this.backPressed = false;
                }
            }, 2000);
        }
    }

    /**
     * Order matters: binding comes before setupViews uses the bound views, and prefs is created
     * before the first-time check and setupViews read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        prefs = new PrefManager(this);
        // Before API 23 these permissions come from the manifest, so no runtime check is made.
        // createAppFolder also runs unconditionally below, and again after a grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermissions())
                createAppFolder();
        }
        // The flag is written true before the request is sent, so registration is tried only once
        // while the preference persists, whatever the network outcome.
        if (!prefs.getBoolean("is_firsttime")) {
            prefs.putBoolean("is_firsttime", true);
            sendInitialRequest();
        }

        createAppFolder();
        setupViews();
    }

    /**
     * Releases the banner before the superclass tears the activity down.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }





    /**
     * Handles only request code 1, sent by checkPermissions. Results are copied into a map keyed
     * by permission name, then both storage permissions are checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
                // An empty grantResults array means the request was interrupted, and nothing is
                // done.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // If both are granted, the folder is created. If either is denied but a
                    // rationale is still allowed (the user did not pick "don't ask again"), the
                    // explanation dialog is shown. Otherwise nothing happens.
                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("MainActivity_HD_VIdeo", "All permission is granted");
                        createAppFolder();
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showConfirmDialog(getString(R.string.permission_require), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both buttons call checkPermissions again, so either choice
                                // reopens the system prompt for whatever is still missing.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        checkPermissions();
                                        break;
                                }
                            }
                        });
                    }
                }
                break;
        }
    }


    /**
     * One handler for the eleven views bound by ButterKnife. Any click first closes an open
     * drawer. ll_home has no case below, so that click only closes the drawer.
     */
    @OnClick({R.id.iv_search, R.id.iv_close, R.id.ll_video, R.id.ll_shayari, R.id.ll_status, R.id.ll_message, R.id.ll_home, R.id.ll_rateus, R.id.ll_shareapp, R.id.ll_privacy, R.id.ll_aboutus})
    public void onViewClicked(View view) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        Fragment fragment = null;
        Intent intent = null;

        switch (view.getId()) {
            // Hides the search row but leaves the typed text in etSearch.
            case R.id.iv_close:
                llSearch.setVisibility(View.GONE);
                llToolbar.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_search:
                llSearch.setVisibility(View.VISIBLE);
                llToolbar.setVisibility(View.GONE);
                break;

            // Each tap builds a new fragment instance, even if the same kind is already showing.
            case R.id.ll_video:

                fragment = new HDnewVideoVideoFragment();
                showFragment(fragment);
                break;
            case R.id.ll_shayari:

                fragment = new ShayariFragment();
                showFragment(fragment);
                break;
            case R.id.ll_status:

                fragment = new StatusFragment();
                showFragment(fragment);
                break;
            case R.id.ll_message:

                fragment = new MessageFragment();
                showFragment(fragment);
                break;
            case R.id.ll_rateus:

                openPlayStore();
                break;
            case R.id.ll_shareapp:

                shareApp();
                break;
            case R.id.ll_privacy:
                // Opens the privacy policy page in whatever app handles the view intent.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/"));
                startActivity(intent);

                break;
            case R.id.ll_aboutus:
                // Opens the about screen as a separate activity on top of this one.
                intent = new Intent(this, Status_VIDEOvideoAboutmeActivity.class);
                startActivity(intent);
                break;
        }
    }
}
