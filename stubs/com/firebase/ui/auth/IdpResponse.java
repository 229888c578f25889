package com.firebase.ui.auth;

import android.content.Intent;

/**
 * Stand-in for FirebaseUI's sign-in response (see AuthUI): present when the sign-in screen
 * returned data, null when the donor backed out.
 */
public class IdpResponse {
    private IdpResponse() {
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        // Any non-null intent gives an empty response here, while FirebaseUI reads the response
        // from the intent's extras.
        return resultIntent == null ? null : new IdpResponse();
    }
}
