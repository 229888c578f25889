/*
 * Adds a donation request as a new document with a generated id in the Firestore collection
 * "request". On success it passes the same request object back to the listener. On failure it
 * shows the error dialog instead, so the listener is not called. The call returns at once, and
 * both outcomes arrive later as callbacks.
 */
package com.quatetor.admin.ngoproduct.helpers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quatetor.admin.models.utils.OnCompleteListener;
import com.quatetor.admin.ngoproduct.models.DonationRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

public class DonationRequestUploader {
    public static void donationRequestUploader(
            DonationRequest req, Context context, OnCompleteListener<DonationRequest> listener) {
        FirebaseFirestore.getInstance()
                .collection("request")
                .add(req)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        // The new document's reference is dropped, and the caller only learns that
                        // the write succeeded.
                        listener.onCompleteListener(req);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        ErrorDialogHelper.showErrorDialog(context, e);
                    }
                });
    }
}
