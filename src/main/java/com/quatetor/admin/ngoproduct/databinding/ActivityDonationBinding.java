/*
 * Ties the views of the activity_donation layout to typed fields. inflate builds the layout and
 * may add it to a parent, then passes the root to bind. bind looks up each of the twelve required
 * views by id and builds a binding only when every lookup succeeds. Otherwise it throws with the
 * resource name of the first missing id. The layout root must be a ScrollView, because bind casts
 * it.
 */
package com.quatetor.admin.ngoproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.quatetor.admin.ngoproduct.R;

/**
 * Holds the views of activity_donation; every field is non-null once bind returns.
 */
public final class ActivityDonationBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot for the caller to place on screen.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText addressEt;

  /**
   * Area field that takes both a picked entry and free text; DonationActivityTest reads its
   * adapter for the list of areas.
   */
  @NonNull
  public final AutoCompleteTextView areaSpinner;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox checkBoxTnc;

  /**
   * Wraps customTypeEt; DonationActivityTest expects it shown only while the last donation type is
   * picked.
   */
  @NonNull
  public final TextInputLayout customDonationTypeInput;

  @NonNull
  public final EditText customQtyEt;

  /**
   * Wraps customQtyEt; it is shown only while the last quantity choice is picked.
   */
  @NonNull
  public final TextInputLayout customQtyInput;

  @NonNull
  public final EditText customTypeEt;

  @NonNull
  public final EditText descriptionEt;

  @NonNull
  public final AutoCompleteTextView donationTypeSpinner;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final AutoCompleteTextView quantitySpinner;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityDonationBinding(@NonNull ScrollView rootView, @NonNull EditText addressEt,
      @NonNull AutoCompleteTextView areaSpinner, @NonNull Button btnSubmit,
      @NonNull CheckBox checkBoxTnc, @NonNull TextInputLayout customDonationTypeInput,
      @NonNull EditText customQtyEt, @NonNull TextInputLayout customQtyInput,
      @NonNull EditText customTypeEt, @NonNull EditText descriptionEt,
      @NonNull AutoCompleteTextView donationTypeSpinner, @NonNull EditText nameEt,
      @NonNull AutoCompleteTextView quantitySpinner) {
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.areaSpinner = areaSpinner;
    this.btnSubmit = btnSubmit;
    this.checkBoxTnc = checkBoxTnc;
    this.customDonationTypeInput = customDonationTypeInput;
    this.customQtyEt = customQtyEt;
    this.customQtyInput = customQtyInput;
    this.customTypeEt = customTypeEt;
    this.descriptionEt = descriptionEt;
    this.donationTypeSpinner = donationTypeSpinner;
    this.nameEt = nameEt;
    this.quantitySpinner = quantitySpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDonationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached, for a caller that places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root afterwards, so bind receives the layout root
    // itself and not the parent.
    View root = inflater.inflate(R.layout.activity_donation, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDonationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block and skips the constructor. The checks run in
    // field order, so the error names the first view that is missing.
    missingId: {
      id = R.id.address_et;
      // findViewById searches the whole tree under the root, so these views need not be direct
      // children.
      EditText addressEt = rootView.findViewById(id);
      if (addressEt == null) {
        break missingId;
      }

      id = R.id.area_spinner;
      AutoCompleteTextView areaSpinner = rootView.findViewById(id);
      if (areaSpinner == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.check_box_tnc;
      CheckBox checkBoxTnc = rootView.findViewById(id);
      if (checkBoxTnc == null) {
        break missingId;
      }

      id = R.id.custom_donation_type_input;
      TextInputLayout customDonationTypeInput = rootView.findViewById(id);
      if (customDonationTypeInput == null) {
        break missingId;
      }

      id = R.id.custom_qty_et;
      EditText customQtyEt = rootView.findViewById(id);
      if (customQtyEt == null) {
        break missingId;
      }

      id = R.id.custom_qty_input;
      TextInputLayout customQtyInput = rootView.findViewById(id);
      if (customQtyInput == null) {
        break missingId;
      }

      id = R.id.custom_type_et;
      EditText customTypeEt = rootView.findViewById(id);
      if (customTypeEt == null) {
        break missingId;
      }

      id = R.id.description_et;
      EditText descriptionEt = rootView.findViewById(id);
      if (descriptionEt == null) {
        break missingId;
      }

      id = R.id.donation_type_spinner;
      AutoCompleteTextView donationTypeSpinner = rootView.findViewById(id);
      if (donationTypeSpinner == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = rootView.findViewById(id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.quantity_spinner;
      AutoCompleteTextView quantitySpinner = rootView.findViewById(id);
      if (quantitySpinner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is anything other than a
      // ScrollView.
      return new ActivityDonationBinding((ScrollView) rootView, addressEt, areaSpinner, btnSubmit,
          checkBoxTnc, customDonationTypeInput, customQtyEt, customQtyInput, customTypeEt,
          descriptionEt, donationTypeSpinner, nameEt, quantitySpinner);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
