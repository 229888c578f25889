/*
 * Shows an exception's text in a Material alert dialog titled Error Log, then prints its stack
 * trace. The dialog's one button opens an email chooser pre-filled with a bug-report subject and
 * that same exception text as the body.
 */
package com.quatetor.admin.ngoproduct.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ErrorDialogHelper {
    public static void showErrorDialog(Context context, Exception e) {
        new MaterialAlertDialogBuilder(context)
                .setTitle("Error Log")
                .setMessage(e.toString())
                .setPositiveButton(
                        "Send Bug Report",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_SENDTO with a mailto Uri restricts the chooser to apps
                                // that handle email.
                                Uri uri = Uri.fromParts("mailto", "bugreports@mail.example", null);
                                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Bug Report for Daan Patra");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, e.toString());
                                context.startActivity(Intent.createChooser(sendIntent, "Send email..."));
                            }
                        })
                .show();
        // show does not block, so this runs right after the dialog appears, not when it closes.
        e.printStackTrace();
    }
}
