/*
 * Drives the donation form end to end. Each test signs a phone in through FromStart, starting from
 * the home screen, and works on the binding of the DonationActivity that sign-in opens. A
 * submission is checked in three places: the documents in the Firestore request collection, the
 * last analytics event, and the HTTP request that FCMSender posts to a MockWebServer. The FCM
 * properties point FCMSender at that server.
 */
package com.quatetor.admin.ngoproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.quatetor.admin.ngoproduct.databinding.ActivityDonationBinding;
import com.quatetor.admin.ngoproduct.helpers.AreasHelper;
import com.quatetor.admin.ngoproduct.notifications.FCMSender;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class DonationActivityTest {
    @Rule
    public final MockWebServer fcm = new MockWebServer();
    private final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    private DonationActivity activity;
    private ActivityDonationBinding form;

    @Before
    public void signInAndOpenForm() throws Exception {
        // Set before the form opens; because FCMSender reads both properties at each send, pushes
        // reach this server carrying the key test-key.
        System.setProperty(FCMSender.URL_PROPERTY, fcm.url("/fcm/send").toString());
        System.setProperty(FCMSender.KEY_PROPERTY, "test-key");
        // Turns the store's backend on; failedUploadOffersBugReport turns it off so that the
        // upload fails.
        firestore.setBackendAvailable(true);
        // The flag is static and outlives a test, so a 1 left by an earlier successful submission
        // is cleared here.
        Flag.showDialogFlag = 0;
        activity = FromStart.donationForm("+919800000001");
        form = activity.donationBinding;
    }

    @After
    public void clearSettings() {
        // Cleared so later test classes send with FCMSender's built-in defaults.
        System.clearProperty(FCMSender.URL_PROPERTY);
        System.clearProperty(FCMSender.KEY_PROPERTY);
    }

    /** Picks the item at position from the view's drop-down, as a tap on it would. */
    private static void pick(AutoCompleteTextView view, int position) {
        // Showing the drop-down gives Robolectric a popup list, and clicking its row runs the
        // view's item-click handling as a tap would. Draining the looper then lets the form's
        // listeners react.
        view.showDropDown();
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        FromStart.idle();
    }

    private static List<String> items(AutoCompleteTextView view) {
        ListAdapter adapter = view.getAdapter();
        // Reads the adapter's items as they are now, so after a type pick this gives the quantity
        // choices that pick loaded.
        String[] items = new String[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i).toString();
        }
        // List.of compares equal to any list holding the same items in the same order, and it
        // throws on a null item.
        return List.of(items);
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private String submit() {
        form.btnSubmit.performClick();
        // Returns the newest toast. When a check reports through setError instead, this may be a
        // toast from an earlier submit, so such tests read the field's error.
        return ShadowToast.getTextOfLatestToast();
    }

    private void fill(String name, int type, int qty, String address, String area, String description) {
        form.nameEt.setText(name);
        pick(form.donationTypeSpinner, type);
        pick(form.quantitySpinner, qty);
        form.addressEt.setText(address);
        // Typed instead of picked, so an area that is not in the list can be given.
        form.areaSpinner.setText(area);
        form.descriptionEt.setText(description);
        form.checkBoxTnc.setChecked(true);
    }

    /**
     * Counted before and after a submit to prove that a rejected or failed submission stored
     * nothing.
     */
    private int stored() {
        return firestore.collection("request").getDocuments().size();
    }

    private Map<String, Object> lastStored() {
        Map<String, Object> last = null;
        for (Map<String, Object> document : firestore.collection("request").getDocuments().values()) {
            last = document;
        }
        // Returns null when the collection is empty; otherwise it returns the value met last in
        // iteration.
        return last;
    }

    private Map.Entry<String, Bundle> lastEvent() {
        List<Map.Entry<String, Bundle>> events = FirebaseAnalytics.getInstance(activity).getLoggedEvents();
        // Throws IndexOutOfBoundsException when nothing was logged, which fails the test at once.
        return events.get(events.size() - 1);
    }

    @Test
    public void typeDrivesQuantityChoices() {
        assertEquals(9, form.donationTypeSpinner.getAdapter().getCount());
        assertEquals(AreasHelper.getAreas(), items(form.areaSpinner));

        pick(form.donationTypeSpinner, 4);
        List<String> counts = items(form.quantitySpinner);
        assertEquals(11, counts.size());
        assertEquals("1-5", counts.get(0));
        assertEquals("45-50", counts.get(9));
        assertEquals("50+", counts.get(10));
        pick(form.quantitySpinner, 10);
        assertTrue(shown(form.customQtyInput));
        pick(form.quantitySpinner, 9);
        assertFalse(shown(form.customQtyInput));

        // The custom quantity is left open before the type change, to show that changing the type
        // hides it again.
        pick(form.quantitySpinner, 10);
        pick(form.donationTypeSpinner, 0);
        assertEquals(List.of("10kg - 20kg", "20kg - 30kg", "30kg - 40kg", "40kg - 50kg", "50kg - 60kg", "60kg+"),
                items(form.quantitySpinner));
        assertFalse(shown(form.customQtyInput));
        assertFalse(shown(form.customDonationTypeInput));

        pick(form.donationTypeSpinner, 8);
        assertTrue(shown(form.customDonationTypeInput));
        assertEquals("60+", items(form.quantitySpinner).get(5));
        pick(form.quantitySpinner, 5);
        assertTrue(shown(form.customQtyInput));

        // Typing in the address field clears the errors on both name and area, so stale markers go
        // as soon as the donor edits.
        form.nameEt.setError("error");
        form.areaSpinner.setError("error");
        form.addressEt.setText("a");
        assertNull(form.nameEt.getError());
        assertNull(form.areaSpinner.getError());
    }

    @Test
    public void submitChecksRunInOrder() {
        int before = stored();
        assertEquals("Please Agree to Terms and Conditions", submit());
        form.checkBoxTnc.setChecked(true);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes isNetworkAvailable false; the saved info is restored
        // afterwards so the later checks get past this step.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("Please make sure you are connected to internet", submit());
        shadowOf(connectivity).setActiveNetworkInfo(online);

        submit();
        assertEquals("Please Enter Name", form.nameEt.getError());
        form.nameEt.setText("Asha");
        assertEquals("Please Select Donation Type", submit());
        pick(form.donationTypeSpinner, 8);
        submit();
        assertEquals("Please Enter Donation Type", form.customTypeEt.getError());
        form.customTypeEt.setText("Blankets");
        assertEquals("Please Select Quantity", submit());
        pick(form.quantitySpinner, 5);
        submit();
        assertEquals("Please Enter Quantity", form.customQtyEt.getError());
        form.customQtyEt.setText("60");
        submit();
        assertEquals("Quantity Must be greater than 60", form.customQtyEt.getError());
        form.customQtyEt.setText("61");
        assertEquals("Please Set Address!", submit());
        form.addressEt.setText("12 MG Road");
        submit();
        assertEquals("Please Select Area", form.areaSpinner.getError());
        // Drained before counting, so an upload that had been queued would have landed and been
        // caught here.
        FromStart.idle();
        assertEquals(before, stored());
    }

    @Test
    public void validDonationIsStoredLoggedAndPushed() throws Exception {
        // Type 1 with quantity 0 is stored as "Clothes" and "10-20"; the "%" in the description is
        // checked again in the push body.
        fill("Asha", 1, 0, "12 MG Road", "Vijay Nagar", "50% off");
        form.btnSubmit.performClick();
        // Read before idle, while the upload is still pending and the progress dialog is up.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        FromStart.idle();

        Map<String, Object> request = lastStored();
        assertEquals("Asha", request.get("donorName"));
        assertEquals("+919800000001", request.get("donorPhone"));
        assertEquals("12 MG Road", request.get("donorAddress"));
        assertEquals("Vijay Nagar", request.get("area"));
        assertEquals("Clothes", request.get("donationType"));
        assertEquals("10-20", request.get("qty"));
        assertEquals("50% off", request.get("description"));
        assertEquals("donationReq", lastEvent().getKey());
        assertEquals("Vijay Nagar", lastEvent().getValue().getString("area"));
        assertEquals("Clothes", lastEvent().getValue().getString("type"));

        // Waits up to ten seconds because the push is sent on OkHttp's own thread; on timeout
        // takeRequest returns null, and the next line then fails.
        RecordedRequest push = fcm.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", push.getMethod());
        assertEquals("key=test-key", push.getHeader("Authorization"));
        String body = push.getBody().readUtf8();
        // The raw body is searched for exact spacing, and then parsed to find the request nested
        // under data.request.
        assertTrue(body, body.contains("\"to\": \"/topics/admin\""));
        assertTrue(body, body.contains("\"donationType\":\"Clothes\""));
        assertTrue(body, body.contains("50% off"));
        assertEquals("Clothes", new JSONObject(body).getJSONObject("data").getJSONObject("request").getString("donationType"));

        // On success the flag becomes 1 and this screen finishes, starting MainActivity, which
        // then shows the thank-you dialog. By then the progress dialog is closed.
        assertEquals(1, Flag.showDialogFlag);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(progress.isShowing());
    }

    @Test
    public void customTypeAndUnlistedAreaAreKeptAsTyped() throws Exception {
        // Type 8 is the custom type, and "Foo Colony" is not one of the listed areas.
        fill("Ravi", 8, 0, "7 Lane", "Foo Colony", "");
        form.customTypeEt.setText("Blankets");
        form.btnSubmit.performClick();
        FromStart.idle();

        Map<String, Object> request = lastStored();
        // An unlisted area is stored as "Other" and appended to the address in brackets, so "7
        // Lane" with "Foo Colony" becomes "7 Lane (Foo Colony)".
        assertEquals("Other", request.get("area"));
        assertEquals("7 Lane (Foo Colony)", request.get("donorAddress"));
        assertEquals("Blankets", request.get("donationType"));
        assertEquals("Blankets", lastEvent().getValue().getString("type"));
        String body = fcm.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8();
        // The typed type is kept in Firestore and in analytics, but the push body sends "others"
        // in its place.
        assertTrue(body, body.contains("\"donationType\":\"others\""));
    }

    @Test
    public void failedUploadOffersBugReport() {
        // With the backend off, the upload fails and the error dialog replaces the success path.
        firestore.setBackendAvailable(false);
        int before = stored();
        fill("Asha", 1, 0, "12 MG Road", "Vijay Nagar", "");
        form.btnSubmit.performClick();
        FromStart.idle();

        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error Log", FromStart.title(error));
        String message = ((TextView) error.findViewById(android.R.id.message)).getText().toString();
        // The dialog's message carries the failure text, which must mention UNAVAILABLE.
        assertTrue(message, message.contains("UNAVAILABLE"));
        // The positive button opens a mail chooser whose body is the same message.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FromStart.idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Bug Report"));
        assertEquals(message, mail.getStringExtra(Intent.EXTRA_TEXT));
        // Nothing was stored and the flag stayed 0, so the home screen would show no thank-you.
        assertEquals(before, stored());
        assertEquals(0, Flag.showDialogFlag);
    }
}
