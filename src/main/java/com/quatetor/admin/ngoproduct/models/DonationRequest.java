/*
 * Holds one donation request as public mutable fields: donor contact details, area, donation type,
 * quantity as text, description, a Firebase timestamp, map coordinates, an id, a checked flag and
 * an int status code.
 */
package com.quatetor.admin.ngoproduct.models;

import com.google.firebase.Timestamp;

public class DonationRequest {
    public String donorName;
    public String donorPhone;
    public String donorAddress;
    public String area;
    public String qty;
    public String donationType;
    public double latitude;
    public double longitude;

    public Timestamp timestamp;
    public String description;
    public String reqId;
    /**
     * Neither constructor sets this, so it starts false on every new object.
     */
    public boolean isChecked;

    public int status;

    /**
     * Parameter order differs from field order: status and reqId come first and donationType
     * precedes qty, so positional calls must follow this list.
     */
    public DonationRequest(int status, String reqId, String donorName, String donorPhone, String donorAddress, String area, String donationType, String qty, String description, Timestamp timestamp, double latitude, double longitude) {
        this.status = status;
        this.reqId = reqId;
        this.donorName = donorName;
        this.donorPhone = donorPhone;
        this.donorAddress = donorAddress;
        this.area = area;
        this.donationType = donationType;
        this.qty = qty;
        this.description = description;
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setDonationType(String donationType) {
        this.donationType = donationType;
    }
      /**
       * Leaves every field at its default (null, 0, 0.0 or false), which reflection-based mappers
       * such as Firestore's toObject need before filling public fields.
       */
      public DonationRequest(){}
}
