package com.quatetor.admin.ngoproduct.notifications;

public class NotificationsMessage {

    /**
     * The topic goes in without escaping. The request must already be serialized JSON, because it
     * is inserted raw as a value.
     */
    public static String getRequestNotificationString(String topic,String request){
        // The request body is passed as an argument so '%' in it is not read as a format specifier
        return String.format("{  \"to\": \"/topics/%s\","+
                "  \"data\": {"+
                "    \"request\":%s"+
                "   }}"
                ,topic, request);
    }

}
