/*
 * Builds the home screen. The slider gets its pages from SliderItemsHelper, and the donate button
 * opens LoginActivity. A RemoteConfigurationHelper starts its fetch during onCreate.
 * Flag.showDialogFlag is static state shared with the donation flow: when it holds 1, onCreate
 * shows the thank-you dialog. onDestroy hands the helper's dialog back before the window goes.
 */
package com.quatetor.admin.ngoproduct;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quatetor.admin.ngoproduct.databinding.DonationCompleteDialogBinding;
import com.quatetor.admin.ngoproduct.helpers.RemoteConfigurationHelper;
import com.quatetor.admin.ngoproduct.models.SliderItemsHelper;

/**
 * Home screen: the slider, the donate button, the remote-config prompts, and the thank-you dialog
 * after a completed donation.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Kept as a field so onDestroy can remove any dialog the fetch put up; it is always set in
     * onCreate before onDestroy can run.
     */
    private RemoteConfigurationHelper remoteConfigurationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager2 slider = findViewById(R.id.image_slider);
        slider.setAdapter(new SliderAdapter(SliderItemsHelper.getSliderItems()));

        Button donate = findViewById(R.id.btn_donate);
        donate.setOnClickListener(v -> startActivity(new Intent(this, LoginActivity.class)));

        remoteConfigurationHelper = new RemoteConfigurationHelper(this);
        remoteConfigurationHelper.fetchingRemoteConfigs();

        if (Flag.showDialogFlag == 1) {
            showDonationCompleteDialog();
        }
    }

    private void showDonationCompleteDialog() {
        // Cleared before the dialog is built, so the dialog shows once per donation; a later
        // onCreate, such as after rotation, finds 0 and skips it.
        Flag.showDialogFlag = 0;
        DonationCompleteDialogBinding dialogBinding = DonationCompleteDialogBinding.inflate(getLayoutInflater());
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setView(dialogBinding.getRoot())
                .show();
        dialogBinding.btnDone.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the prompt closes with the activity; MainActivityTest
        // checks that the update prompt is gone after destroy.
        remoteConfigurationHelper.removeDialog();
        super.onDestroy();
    }
}
