package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Stand-in for FirebaseUI's phone sign-in screen (see AuthUI): the typed number is signed in to the
 * FirebaseAuth stand-in without verification, and the screen returns RESULT_OK; backing out returns
 * RESULT_CANCELED.
 */
public class PhoneSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText phoneNumber = new EditText(this);
        phoneNumber.setHint("Phone number");
        phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        Button confirm = new Button(this);
        confirm.setText("Verify");
        confirm.setOnClickListener(v -> {
            String number = phoneNumber.getText().toString().trim();
            if (number.isEmpty()) {
                phoneNumber.setError("Enter your phone number");
                return;
            }
            FirebaseAuth.getInstance().signInWithPhoneNumber(number);
            setResult(RESULT_OK, new Intent());
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(phoneNumber);
        layout.addView(confirm);
        setContentView(layout);
    }
}
