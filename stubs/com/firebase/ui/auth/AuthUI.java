package com.firebase.ui.auth;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FirebaseUI's AuthUI, which needs the unserved Firebase Auth: it builds the intent of
 * the stand-in sign-in screen (PhoneSignInActivity), carrying the ids of the providers offered.
 */
public class AuthUI {
    public static final String EXTRA_PROVIDERS = "com.firebase.ui.auth.PROVIDERS";
    private static final AuthUI instance = new AuthUI();

    public static AuthUI getInstance() {
        return instance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static class SignInIntentBuilder {
        private final ArrayList<String> providers = new ArrayList<>();

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            for (IdpConfig config : idpConfigs) {
                providers.add(config.providerId);
            }
            return this;
        }

        public Intent build() {
            // The intent has no target component here, unlike FirebaseUI's, which opens its own
            // sign-in activity; the result contract sets the class.
            return new Intent().putStringArrayListExtra(EXTRA_PROVIDERS, providers);
        }
    }

    public static class IdpConfig {
        final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public static class PhoneBuilder {
            public IdpConfig build() {
                return new IdpConfig("phone");
            }
        }
    }
}
