/*
 * Names the two int status codes: 0 for new, 1 for done.
 */
package com.quatetor.admin.ngoproduct.models;

public class RequestStatus {
    public static final int STATUS_NEW = 0;
    public static final int STATUS_DONE = 1;
}
