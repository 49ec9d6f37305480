/*
 * Small UI helpers built around the context given to the constructor: a styled loading dialog,
 * keyboard hiding and a connectivity check. The fragment builds one in onViewCreated, makes its
 * dialog from it, and asks it about the network before loading.
 */
package com.garvalor.hdvideostatus.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.garvalor.hdvideostatus.R;

public class UiHelper {

    private Context context;

    public UiHelper(Context context) {
        this.context = context;
    }

    /**
     * Uses the context passed here, not the stored one. requestWindowFeature comes before
     * setContentView because Android rejects window features once content has been added.
     */
    public Dialog createLoadingDialog(Context context, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background, so only the loader layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        dialog.setContentView(R.layout.loader_progress_dialog);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // The dialog spans the full screen width and is as tall as its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        return dialog;
    }

    /**
     * Does nothing for a null view, and any exception from the input service is swallowed.
     */
    public void hideKeyboard(Activity activity, View view) {
        try {
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True while a network is connected or still connecting; it says nothing about whether the
        // server answers.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
