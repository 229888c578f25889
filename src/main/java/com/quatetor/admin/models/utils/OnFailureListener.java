/*
 * Callback that receives the Exception from a failed operation.
 */
package com.quatetor.admin.models.utils;

public interface OnFailureListener<T> {
    void onFailureListener(Exception e);
}
