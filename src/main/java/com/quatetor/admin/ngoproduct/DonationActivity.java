/*
 * Collects a donation request from a form, validates it and submits it. onCreate fills the type
 * and area dropdowns, wires the submit button and attaches a shared watcher that clears field
 * errors. Picking a type rebuilds the quantity choices and shows or hides the custom type and
 * quantity inputs. Submitting checks the inputs in a fixed order, builds a DonationRequest into
 * the request field and uploads it. Once the upload completes, the activity logs an analytics
 * event, sends an admin notification carrying the request as JSON, and returns to MainActivity.
 */
package com.quatetor.admin.ngoproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.quatetor.admin.models.utils.OnCompleteListener;
import com.quatetor.admin.ngoproduct.databinding.ActivityDonationBinding;
import com.quatetor.admin.ngoproduct.helpers.AreasHelper;
import com.quatetor.admin.ngoproduct.helpers.DonationRequestUploader;
import com.quatetor.admin.ngoproduct.models.DonationRequest;
import com.quatetor.admin.ngoproduct.models.RequestStatus;
import com.quatetor.admin.ngoproduct.notifications.FCMSender;
import com.quatetor.admin.ngoproduct.notifications.NotificationsMessage;
import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DonationActivity extends AppCompatActivity {
    ActivityDonationBinding donationBinding;
    Context context;
    /**
     * Built on each valid submit and read afterwards by sendToFirestore and logEvent; a later
     * submit overwrites it.
     */
    DonationRequest request;
    MyApplication myApplication;
    AlertDialog dialog;
    /**
     * Passed into each request as its last two arguments, in index order; a new double[2] holds
     * 0.0 and 0.0.
     */
    double[] latLng = new double[2];

    /**
     * Known area names; the submit handler treats any typed area that is not in this list as
     * "Other".
     */
    List<String> areas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        donationBinding = ActivityDonationBinding.inflate(getLayoutInflater());
        setContentView(donationBinding.getRoot());
        context = DonationActivity.this;
        myApplication = (MyApplication) this.getApplicationContext();
        // Lets links inside the terms checkbox label respond to taps.
        donationBinding.checkBoxTnc.setMovementMethod(LinkMovementMethod.getInstance());

        // setUpSpinners fills areas, which the submit handler later reads.
        setUpSpinners();
        setupSaveBtn();
        hideError();

    }

    private void hideError() {
        // One watcher is shared by every input, so typing in any field clears the error marks on
        // all of them, not only on the field being edited.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                donationBinding.donationTypeSpinner.setError(null);
                donationBinding.customQtyEt.setError(null);
                donationBinding.donationTypeSpinner.setError(null);
                donationBinding.areaSpinner.setError(null);
                donationBinding.quantitySpinner.setError(null);
                donationBinding.nameEt.setError(null);
                donationBinding.customTypeEt.setError(null);
                donationBinding.descriptionEt.setError(null);
                donationBinding.addressEt.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                donationBinding.donationTypeSpinner.setError(null);
                donationBinding.customQtyEt.setError(null);
                donationBinding.donationTypeSpinner.setError(null);
                donationBinding.areaSpinner.setError(null);
                donationBinding.quantitySpinner.setError(null);
                donationBinding.nameEt.setError(null);
                donationBinding.customTypeEt.setError(null);
                donationBinding.descriptionEt.setError(null);
                donationBinding.addressEt.setError(null);
            }
        };
        donationBinding.donationTypeSpinner.addTextChangedListener(textWatcher);
        donationBinding.customQtyEt.addTextChangedListener(textWatcher);
        donationBinding.donationTypeSpinner.addTextChangedListener(textWatcher);
        donationBinding.areaSpinner.addTextChangedListener(textWatcher);
        donationBinding.quantitySpinner.addTextChangedListener(textWatcher);
        donationBinding.nameEt.addTextChangedListener(textWatcher);
        donationBinding.descriptionEt.addTextChangedListener(textWatcher);
        donationBinding.customTypeEt.addTextChangedListener(textWatcher);
        donationBinding.addressEt.addTextChangedListener(textWatcher);

    }

    private void setUpSpinners() {
        // The order of this list matters: setupQtySpinner picks quantity ranges by index, and 0,
        // 4, 7 and 8 get special handling. Inserting or reordering entries changes which ranges
        // each type gets.
        List<String> donationTypes = new ArrayList<>(Arrays.asList(getString(R.string.raw_food), getString(R.string.clothes), getString(R.string.shoes), getString(R.string.books), getString(R.string.electronics), getString(R.string.utensils), getString(R.string.toys), getString(R.string.furniture), getString(R.string.other)));
        ArrayAdapter<String> donationTypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, donationTypes);
        donationTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        donationBinding.donationTypeSpinner.setAdapter(donationTypeAdapter);
        // Each item click passes the chosen index, and the quantity list is rebuilt on every
        // click.
        donationBinding.donationTypeSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setupQtySpinner(position);
            }
        });


        areas = AreasHelper.getAreas();
        ArrayAdapter<String> areasAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, areas);
        donationBinding.areaSpinner.setAdapter(areasAdapter);


    }

    private void setupQtySpinner(final int pos) {
        List<String> quantity = new ArrayList<>();
        // Index 4 and index 7 get finer ranges: "1-5", then i = 0..8 gives "5-10" through "45-50",
        // then "50+". That makes eleven entries, with the open-ended one at index 10.
        if (pos == 4 || pos == 7) {
            quantity.add("1-5");
            for (int i = 0; i < 9; i++) {
                quantity.add(String.valueOf((i + 1) * 5) + "-" + String.valueOf((i + 2) * 5));
            }
            quantity.add("50+");
            // Clearing the text drops a quantity chosen for an earlier type, which may not exist
            // in the new list.
            donationBinding.quantitySpinner.setText(null);
            donationBinding.customDonationTypeInput.setVisibility(View.GONE);
            donationBinding.customQtyInput.setVisibility(View.GONE);

        } else if (pos == 0) {
            // Index 0 uses weights: "10kg - 20kg" through "50kg - 60kg", then "60kg+". That makes
            // six entries, with the open-ended one at index 5.
            for (int i = 0; i < 5; i++) {
                quantity.add(String.valueOf((i + 1) * 10) + "kg" + " - " + String.valueOf((i + 2) * 10) + "kg");

            }
            quantity.add("60kg+");
            donationBinding.quantitySpinner.setText(null);
            donationBinding.customDonationTypeInput.setVisibility(View.GONE);
            donationBinding.customQtyInput.setVisibility(View.GONE);

        } else if (pos == 8) {
            // Index 8 gets the usual six ranges and also reveals the free-text type field.
            for (int j = 0; j < 5; j++) {
                quantity.add(String.valueOf((j + 1) * 10) + "-" + String.valueOf((j + 2) * 10));
            }
            quantity.add("60+");
            donationBinding.quantitySpinner.setText(null);
            donationBinding.customDonationTypeInput.setVisibility(View.VISIBLE);
            donationBinding.customQtyInput.setVisibility(View.GONE);

        } else {
            // All remaining types share six ranges, "10-20" through "50-60", plus "60+".
            for (int j = 0; j < 5; j++) {
                quantity.add(String.valueOf((j + 1) * 10) + "-" + String.valueOf((j + 2) * 10));
            }
            quantity.add("60+");
            donationBinding.quantitySpinner.setText(null);
            donationBinding.customDonationTypeInput.setVisibility(View.GONE);
            donationBinding.customQtyInput.setVisibility(View.GONE);

        }

        ArrayAdapter<String> quantityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, quantity);
        quantityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        donationBinding.quantitySpinner.setAdapter(quantityAdapter);
        // The listener captures pos, so the index it tests matches the list it was built with:
        // index 10 for the eleven-entry lists and index 5 for the six-entry ones.
        donationBinding.quantitySpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the last ("+") entry asks for a custom quantity
                if ((position == 10 && (pos == 4 || pos == 7))) {
                    donationBinding.customQtyInput.setVisibility(View.VISIBLE);
                } else if (position == 5 && pos != 4 && pos != 7) {
                    donationBinding.customQtyInput.setVisibility(View.VISIBLE);
                } else {
                    donationBinding.customQtyInput.setVisibility(View.GONE);
                }
            }
        });


    }


    private void setupSaveBtn() {
        donationBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in this order and the first failure stops the submit, so a tap
                // shows at most one message.
                if (!donationBinding.checkBoxTnc.isChecked()) {
                    Toast.makeText(context, "Please Agree to Terms and Conditions", Toast.LENGTH_LONG).show();
                    return;
                }

                if (!myApplication.isNetworkAvailable()) {
                    Toast.makeText(context, "Please make sure you are connected to internet", Toast.LENGTH_LONG).show();
                    return;
                }

                // The phone number comes from the signed-in Firebase user; LoginActivity opens
                // this screen only after a successful sign-in.
                FirebaseAuth mAuth = FirebaseAuth.getInstance();
                FirebaseUser user = mAuth.getCurrentUser();

                String name = donationBinding.nameEt.getText().toString().trim();
                if (name.isEmpty()) {
                    donationBinding.nameEt.setError("Please Enter Name");
                    return;
                }
                String donationType;
                // setupQtySpinner sets the visibility of the custom type input, and that
                // visibility decides whether the type comes from the dropdown or from the
                // free-text field.
                if (donationBinding.customDonationTypeInput.getVisibility() == View.GONE) {
                    donationType = donationBinding.donationTypeSpinner.getText().toString().trim();

                } else {
                    donationType = donationBinding.customTypeEt.getText().toString().trim();
                }
                if (donationType.isEmpty()) {
                    if (donationBinding.customDonationTypeInput.getVisibility() == View.GONE) {
                        Toast.makeText(context, "Please Select Donation Type", Toast.LENGTH_SHORT).show();

                    } else {
                        donationBinding.customTypeEt.setError("Please Enter Donation Type");
                    }

                    return;
                }

                String qty;
                // A custom quantity must exceed 60, so "60" is rejected and "61" is accepted. An
                // empty entry passes this check and is caught just below; one that is not an int is
                // refused.
                if (donationBinding.customQtyInput.getVisibility() == View.VISIBLE) {
                    qty = donationBinding.customQtyEt.getText().toString().trim();
                    try {
                        if (!qty.isEmpty() && Integer.parseInt(qty) <= 60) {
                            donationBinding.customQtyEt.setError("Quantity Must be greater than 60");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        donationBinding.customQtyEt.setError("Please Enter a Valid Quantity");
                        return;
                    }
                } else {
                    // Without the custom input, the quantity is the dropdown text, for example
                    // "10-20".
                    qty = donationBinding.quantitySpinner.getText().toString().trim();
                }
                if (qty.isEmpty()) {
                    if (donationBinding.customQtyInput.getVisibility() == View.VISIBLE) {
                        donationBinding.customQtyEt.setError("Please Enter Quantity");
                    } else {

                        Toast.makeText(context, "Please Select Quantity", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                String phoneNumber = user.getPhoneNumber();

                String address = donationBinding.addressEt.getText().toString().trim();
                if (address.isEmpty()) {
                    Toast.makeText(context, "Please Set Address!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // finalArea stays "Other" unless the trimmed text exactly equals an entry of
                // areas. For example, "Riverside" not in the list stores the area as "Other" and
                // appends " (Riverside)" to the address.
                String area = donationBinding.areaSpinner.getText().toString().trim();
                String finalArea = "Other";
                for (int i = 0; i < areas.size(); i++) {
                    if (area.equals(areas.get(i))) {
                        finalArea = area;
                    }
                }
                if (finalArea.equals("Other"))
                    address += " (" + area + ")";
                // The append above runs before this check, but address is local, so an empty area
                // returns here and nothing is kept.
                if (area.isEmpty()) {
                    donationBinding.areaSpinner.setError("Please Select Area");
                    return;
                }

                // The description is optional and is kept untrimmed.
                String descp = donationBinding.descriptionEt.getText().toString();


                // The request starts with status new and takes the current time as its timestamp.
                request = new DonationRequest(RequestStatus.STATUS_NEW, "", name, phoneNumber, address, finalArea, donationType, qty, descp, Timestamp.now(), latLng[0], latLng[1]);

                sendToFirestore();
            }
        });
    }

    private void sendToFirestore() {
        // The progress dialog stays up until the upload callback runs; hideDialog is called only
        // from that callback.
        myApplication.showDialog(this);
        DonationRequestUploader.donationRequestUploader(request, context, new OnCompleteListener<DonationRequest>() {
            @Override
            public void onCompleteListener(DonationRequest request) {
                // logEvent runs before the type is replaced below, so analytics records the type
                // as the user entered it.
                logEvent();
                Gson gson = new Gson();
                // For a free-form type, the notification payload carries "others" instead of the
                // typed text; the change is made on the callback's request after the upload
                // completes.
                if (donationBinding.customDonationTypeInput.getVisibility() == View.VISIBLE)
                    request.setDonationType("others");
                String json = gson.toJson(request);
                // The send is asynchronous, so the navigation below does not wait for it, and a
                // failed send is not reported to the user.
                FCMSender fcmSender = new FCMSender();
                String msg = NotificationsMessage.getRequestNotificationString("admin", json);
                fcmSender.send(msg, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is never read, so closing the response releases its connection.
                        response.close();

                    }
                });

                Intent intent = new Intent(context, MainActivity.class);
                // The static flag is set to 1 before MainActivity starts, so it is already set
                // when that screen is created.
                Flag.showDialogFlag = 1;
                // finish removes this form from the back stack, so Back from MainActivity does not
                // return to the submitted form.
                finish();
                startActivity(intent);
                myApplication.hideDialog();

            }
        });

    }

    private void logEvent() {
        Bundle bundle = new Bundle();
        // Reads the activity's request field, which the submit handler sets.
        bundle.putString("area", request.area);
        bundle.putString("type", request.donationType);
        FirebaseAnalytics.getInstance(this).logEvent("donationReq", bundle);
    }

}
