/*
 * Process-wide static int that DonationActivity sets to 1 after an upload.
 */
package com.quatetor.admin.ngoproduct;

public class Flag {
    public static int showDialogFlag = 0;
}
