/*
 * Callback that receives a single result of type T.
 */
package com.quatetor.admin.models.utils;

public interface OnCompleteListener<T> {
    void onCompleteListener(T t);
}
