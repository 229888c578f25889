/*
 * Test navigation helpers that reach each screen through the same clicks and results a donor
 * produces, so no later activity is ever built directly. Each step drains the main looper so that
 * posted work has run before the caller looks. donationForm chains the steps: home, donate, the
 * login button, phone entry, the result handed back to LoginActivity, and the activity that
 * LoginActivity then starts.
 */
package com.quatetor.admin.ngoproduct;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Walks the app from its launcher activity as a donor would, for the tests.
 */
final class FromStart {
    static void idle() {
        // Runs every task due on the main looper; under Robolectric's paused looper, posted work
        // and callbacks would otherwise stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity that intent names, as the system would, and lets its queued work run. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // Builds the class named by the intent's component and takes it through create, start and
        // resume with that intent. The intent must name a component, or getComponent returns null
        // and this throws.
        T activity = (T) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the activity that from started last, with its intent. */
    static <T extends Activity> T follow(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the queue, so a second call moves on to the
        // next started intent or gets null.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Opens the home screen and lets its queued work (the remote-config fetch) run. */
    static ActivityController<MainActivity> home() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return home;
    }

    /** The title of an AlertDialog. */
    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** The home screen's donate button leads to the login screen. */
    static LoginActivity login() throws Exception {
        MainActivity home = home().get();
        home.findViewById(R.id.btn_donate).performClick();
        return follow(home);
    }

    /** The login button opens the sign-in screen. */
    static Activity signInScreen(LoginActivity login) throws Exception {
        login.findViewById(R.id.btn_login).performClick();
        return follow(login);
    }

    /** Types phone on the sign-in screen and confirms it. */
    static void confirm(Activity signInScreen, String phone) {
        // Expects the content's first child to hold the phone field at index 0 and the confirm
        // button at index 1; any other layout fails the cast or clicks the wrong view.
        ViewGroup form = (ViewGroup) ((ViewGroup) signInScreen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(phone);
        form.getChildAt(1).performClick();
    }

    /** Hands the sign-in screen's result back to the login screen. */
    static void returnResult(LoginActivity login, Activity signInScreen) {
        ShadowActivity screen = shadowOf(signInScreen);
        // Delivers the sign-in screen's result code and data to login as onActivityResult would,
        // matched by the intent that started the sign-in screen.
        shadowOf(login).receiveResult(signInScreen.getIntent(), screen.getResultCode(), screen.getResultIntent());
        idle();
    }

    /** Signs phone in from the start and opens the donation form. */
    static DonationActivity donationForm(String phone) throws Exception {
        LoginActivity login = login();
        Activity signInScreen = signInScreen(login);
        confirm(signInScreen, phone);
        returnResult(login, signInScreen);
        // The activity that login starts after handling the result is the donation form.
        return follow(login);
    }
}
