/*
 * Covers the home screen against remote config values set per test: the slides and donate button,
 * the one-time thank-you dialog, the shutdown and update prompts, and the fallback to kept values
 * when a fetch fails. reset clears the server values, the fetch failure and the flag, because all
 * three are shared across tests.
 */
package com.quatetor.admin.ngoproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    @Before
    public void reset() {
        remoteConfig.setServerValues(Map.of());
        remoteConfig.setFetchFails(false);
        Flag.showDialogFlag = 0;
    }

    private static void click(AlertDialog dialog, int which) {
        // Drains the looper after the click so its effects, such as finishing or starting an
        // activity, are visible.
        dialog.getButton(which).performClick();
        FromStart.idle();
    }

    @Test
    public void homeShowsSlidesAndLeadsToLogin() {
        MainActivity home = FromStart.home().get();

        assertEquals("NGO Product", home.getSupportActionBar().getTitle());
        ViewPager2 slider = home.findViewById(R.id.image_slider);
        assertEquals(9, slider.getAdapter().getItemCount());
        // The pages live in the RecyclerView that is ViewPager2's first child; the first page's
        // image must hold a drawable once it is bound.
        RecyclerView slides = (RecyclerView) slider.getChildAt(0);
        ImageView firstImage = slides.getChildAt(0).findViewById(R.id.iv_auto_image_slider);
        assertNotNull(firstImage.getDrawable());
        // version 55 and no shutdown: no prompt
        assertNull(ShadowDialog.getLatestDialog());

        home.findViewById(R.id.btn_donate).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thankYouDialogShowsOnceAfterDonation() {
        // Set before the screen is created so onCreate finds 1 and shows the dialog.
        Flag.showDialogFlag = 1;
        FromStart.home();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Thank You!", ((TextView) dialog.findViewById(R.id.textView2)).getText().toString());
        // Already 0 while the dialog is still open, because showDonationCompleteDialog clears the
        // flag before building the dialog.
        assertEquals(0, Flag.showDialogFlag);
        dialog.findViewById(R.id.btn_done).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shutdownWinsOverUpdateAndExitFinishes() {
        // Version 60 would also call for an update, yet only the shutdown prompt shows, and its
        // positive button finishes the home screen.
        remoteConfig.setServerValues(Map.of("user_app_shutdown", true, "user_app_version_code", 60L));
        MainActivity home = FromStart.home().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("App Shutdown", FromStart.title(dialog));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void updatePromptOpensStoreAndGoesWithTheActivity() {
        // A version code of 56, one above the app's 55, brings up the update prompt.
        remoteConfig.setServerValues(Map.of("user_app_version_code", 56L));
        MainActivity home = FromStart.home().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update Available", FromStart.title(dialog));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.quatetor.admin.ngoproduct", store.getDataString());
        // Opening the store leaves the prompt up, so the donor cannot dismiss it by visiting the
        // store.
        assertTrue(dialog.isShowing());

        // A second home screen shows its own prompt, and destroying it closes that prompt through
        // removeDialog.
        ActivityController<MainActivity> again = FromStart.home();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        again.pause().stop().destroy();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void keptValuesServeWhenFetchFails() {
        remoteConfig.setServerValues(Map.of("user_app_version_code", 56L));
        // The first screen fetches 56 and is destroyed; the second has no server values and a
        // failing fetch, yet still prompts, which shows the earlier value was kept.
        FromStart.home().pause().stop().destroy();

        remoteConfig.setServerValues(Map.of());
        remoteConfig.setFetchFails(true);
        FromStart.home();
        assertEquals("Update Available", FromStart.title(ShadowDialog.getLatestDialog()));
    }
}
