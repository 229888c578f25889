/*
 * Uses Firebase Remote Config to decide at start-up whether the app may run. It fetches a shutdown
 * flag and a version code, and caches both in the activity's preferences. It then may show a
 * dialog the user cannot cancel, which either forces an exit or demands an update. The context
 * must be an Activity, since the preferences, the listener scoping and finish all cast to it. Call
 * fetchingRemoteConfigs once the activity is set up, and removeDialog when it is torn down.
 */
package com.quatetor.admin.ngoproduct.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.quatetor.admin.ngoproduct.BuildConfig;
import com.quatetor.admin.ngoproduct.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigurationHelper {
    public static final String TAG = "RemoteConfigHelper";


    /**
     * These keys name both the Remote Config parameters and the cached preference entries, so the
     * stored values and the remote values line up.
     */
    private static final String VERSION_CODE = "user_app_version_code";
    private static final String APP_SHUTDOWN = "user_app_shutdown";

    private SharedPreferences mPreferences;
    private final FirebaseRemoteConfig mFirebaseRemoteConfig;
    private Context mContext;

    public RemoteConfigurationHelper(Context context) {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mContext = context;
        // getPreferences gives a file private to this activity class. Other activities do not see
        // these cached values.
        mPreferences = ((Activity)mContext).getPreferences(Context.MODE_PRIVATE);

    }

    public void fetchingRemoteConfigs() {

        // A minimum interval of zero lets each call fetch from the server rather than reuse an
        // earlier result.
        int cache_time = 0;
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cache_time).build();

        mFirebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings);

        // Last known values serve as defaults
        Map<String, Object> remoteConfigDefault = new HashMap<>();
        // Values stored after the last successful fetch become the defaults, so an offline start
        // keeps the last decision. The app's own version code is the first-run version, so no
        // update is asked for until the server publishes a higher one.
        remoteConfigDefault.put(APP_SHUTDOWN, mPreferences.getBoolean(APP_SHUTDOWN,false));
        remoteConfigDefault.put(VERSION_CODE, mPreferences.getLong(VERSION_CODE,BuildConfig.VERSION_CODE));

        mFirebaseRemoteConfig.setDefaultsAsync(remoteConfigDefault);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnSuccessListener((Activity)mContext, new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean activated) {
                        // These are read after activation. They hold the fetched values, or the
                        // defaults set above for any key the server does not define.
                        boolean appShutdown = mFirebaseRemoteConfig.getBoolean(APP_SHUTDOWN);
                        long version = mFirebaseRemoteConfig.getLong(VERSION_CODE);

                        // Stored so the next start, even offline, uses these as its defaults and
                        // as the fallback on failure.
                        mPreferences.edit().putBoolean(APP_SHUTDOWN, appShutdown)
                                           .putLong(VERSION_CODE, version)
                                           .apply();

                        checkConfigs(appShutdown, version);
                    }
                })
                .addOnFailureListener((Activity)mContext, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // With nothing stored yet, this gives no shutdown and the app's own
                        // version, so no dialog appears.
                        boolean shutdown = mPreferences.getBoolean(APP_SHUTDOWN, false);
                        long version = mPreferences.getLong(VERSION_CODE, BuildConfig.VERSION_CODE);

                        checkConfigs(shutdown, version);
                    }
                });
    }

    /**
     * Holds the last dialog shown. It stays null when neither check triggers, a case removeDialog
     * handles.
     */
    private AlertDialog remoteConfigDialog;
    public void removeDialog() {
        if (remoteConfigDialog != null) {
            remoteConfigDialog.dismiss();
        }
    }

    /**
     * The shutdown check wins: with both conditions true, only the shutdown dialog appears.
     * Example: with built version 5, a remote version of 6 and no shutdown gives the update
     * dialog, while 5 or lower shows nothing.
     */
    private void checkConfigs(boolean shutdown, long version) {


        if (shutdown)
        {
            remoteConfigDialog = new MaterialAlertDialogBuilder(mContext)
                    .setTitle("App Shutdown")
                    .setMessage("For some reason, our app is shut down.\nBut we'll be LIVE soon." +
                            "\nAnd we'll let you know when that happens.")
                    .setCancelable(false)
                    .setPositiveButton("Exit", (dialog, which) -> {
                        ((Activity)mContext).finish();
                    })
                    .show();
            // getButton returns the button only after show, so the colouring has to follow it.
            Button button = remoteConfigDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        else if (version > BuildConfig.VERSION_CODE)
        {
            remoteConfigDialog = new MaterialAlertDialogBuilder(mContext)
                    .setTitle("Update Available")
                    .setMessage("App update is available.\nKindly update the app from Play Store." +
                            "\nApp won't work without this update!")
                    .setCancelable(false)
                    .setNegativeButton("Exit", (dialog, which) -> {
                        ((Activity)mContext).finish();
                    })
                    .setPositiveButton("Update", (dialog, which) -> {
                        launchPlayStore("com.quatetor.admin.ngoproduct");
                    })
                    .show();
            Button button;
            button = remoteConfigDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setTextColor(mContext.getResources().getColor(R.color.dark_green));
            // Replaces the builder's Update listener, which would also dismiss the prompt: opening
            // the store leaves it up, so the app stays blocked until it is updated.
            button.setOnClickListener(v -> launchPlayStore("com.quatetor.admin.ngoproduct"));
            // The Exit button keeps the builder's listener, so pressing it dismisses the dialog
            // and finishes the activity.
            button = remoteConfigDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            button.setTextColor(mContext.getResources().getColor(R.color.red));
        }
    }

    /**
     * First tries the market scheme, which the Play Store app handles. If starting that throws,
     * for example when no app handles the scheme, it opens the store's web page instead.
     */
    private void launchPlayStore(String packageName) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=" + packageName)));
        } catch (Exception e) {
            Log.e("RemoteConfig", e.toString());

            // This second start is outside the try, so any exception it raises goes to the click
            // handler.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
