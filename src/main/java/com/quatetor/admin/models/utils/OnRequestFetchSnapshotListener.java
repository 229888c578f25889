/*
 * Callback that receives a fetched value of type T.
 */
package com.quatetor.admin.models.utils;

public interface OnRequestFetchSnapshotListener<T> {
    void onRequestFetched(T t);
}
