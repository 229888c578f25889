/*
 * Holds app-wide helpers for activities: a connectivity check and a single progress dialog. The
 * dialog is opened over a given activity and closed again through hideDialog.
 */
package com.quatetor.admin.ngoproduct;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's Application: network check and the progress dialog shown while a request uploads.
 */
public class MyApplication extends Application {
    /**
     * Only one dialog is tracked, so a second showDialog replaces the reference and hideDialog
     * then closes only the newest.
     */
    private ProgressDialog progressDialog;

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // A null active network counts as offline, and so does a network that exists but is not
        // connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Shows a progress dialog over activity that the donor cannot cancel; hideDialog closes it.
     */
    public void showDialog(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so that a repeated hideDialog call does nothing.
            progressDialog = null;
        }
    }
}
