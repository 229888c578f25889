package com.quatetor.admin.ngoproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;
    private Intent signIn;
    private Activity signInScreen;

    /** Clicks the login button and opens the sign-in screen that its intent names. */
    @Before
    public void openSignIn() throws Exception {
        FirebaseAuth.getInstance().signOut();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        signIn = shadowOf(login).getNextStartedActivity();
        signInScreen = Robolectric.buildActivity(
                Class.forName(signIn.getComponent().getClassName()).asSubclass(Activity.class), signIn).setup().get();
    }

    private void returnToLogin() {
        ShadowActivity screen = shadowOf(signInScreen);
        shadowOf(login).receiveResult(signIn, screen.getResultCode(), screen.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneSignInOpensDonationForm() {
        assertEquals(List.of("phone"), signIn.getStringArrayListExtra(AuthUI.EXTRA_PROVIDERS));
        ViewGroup form = (ViewGroup) ((ViewGroup) signInScreen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("+919800000002");
        form.getChildAt(1).performClick();
        returnToLogin();

        assertEquals(DonationActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("+919800000002", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
    }

    @Test
    public void cancelLeavesDonorOnLogin() {
        signInScreen.onBackPressed();
        returnToLogin();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(signInScreen).getResultCode());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
