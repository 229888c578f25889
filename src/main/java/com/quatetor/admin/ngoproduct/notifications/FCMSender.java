/*
 * Posts a JSON notification that is already built, using one OkHttp client. The target URL and the
 * Authorization key are read again on every call, so a property changed between sends takes effect
 * at once.
 */
package com.quatetor.admin.ngoproduct.notifications;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends a notification message, already in FCM's JSON form, to FCM's send endpoint. The endpoint
 * and the server key are settings: the system properties fcm.send.url and fcm.server.key.
 */
public class FCMSender {
    public static final String URL_PROPERTY = "fcm.send.url";
    public static final String KEY_PROPERTY = "fcm.server.key";
    private static final String FCM_URL = "https://fcm.googleapis.com/fcm/send";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Shared by every instance, so all sends reuse one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posts json asynchronously; callback gets the response or the failure.
     */
    public void send(String json, Callback callback) {
        Request request = new Request.Builder()
                .url(System.getProperty(URL_PROPERTY, FCM_URL))
                .addHeader("Authorization", "key=" + System.getProperty(KEY_PROPERTY, ""))
                .post(RequestBody.create(json, JSON))
                .build();
        // enqueue returns at once, and the callback runs later on an OkHttp worker thread, not on
        // the main thread.
        client.newCall(request).enqueue(callback);
    }
}
