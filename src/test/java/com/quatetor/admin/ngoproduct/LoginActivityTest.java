/*
 * Checks the login screen's hand-off to phone sign-in. The sign-in intent asks for the phone
 * provider alone. A confirmed number signs that user in and starts DonationActivity, while backing
 * out returns a cancel result and leaves the donor on login. Each test signs out first because the
 * auth instance keeps its user between tests.
 */
package com.quatetor.admin.ngoproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;
    private Activity signInScreen;

    @Before
    public void openSignIn() throws Exception {
        FirebaseAuth.getInstance().signOut();
        login = FromStart.login();
        signInScreen = FromStart.signInScreen(login);
    }

    @Test
    public void phoneSignInOpensDonationForm() {
        // The providers extra must hold exactly "phone", so no other sign-in method is offered.
        assertEquals(List.of("phone"), signInScreen.getIntent().getStringArrayListExtra(AuthUI.EXTRA_PROVIDERS));
        FromStart.confirm(signInScreen, "+919800000002");
        FromStart.returnResult(login, signInScreen);

        assertEquals(DonationActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The signed-in user's number is exactly the one typed, with country code.
        assertEquals("+919800000002", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
    }

    @Test
    public void cancelLeavesDonorOnLogin() {
        signInScreen.onBackPressed();
        FromStart.returnResult(login, signInScreen);

        // Backing out sets RESULT_CANCELED; in response, login starts nothing and stays open.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signInScreen).getResultCode());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
