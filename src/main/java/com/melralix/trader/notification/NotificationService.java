/*
 * Handles push messaging callbacks. Each refreshed token is logged and, when it is not null,
 * handed to AuthManager.INSTANCE for registration. Incoming messages are only logged with their
 * notification body.
 */
package com.melralix.trader.notification;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import unnamed.AuthManager;
import com.google.firebase.messaging.RemoteMessage;

public final class NotificationService extends FirebaseMessagingService {
    private final String logTag = NotificationService.class.getSimpleName();

    @Override
    public void onNewToken(String token) {
        Log.d(logTag, "Refreshed token: " + token);

        if (token != null) {
            AuthManager.INSTANCE.registerToken(token);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // Data-only messages have no notification part, so the log shows "null" instead of
        // failing.
        Log.d(logTag, "Message received: " + ((message != null && message.getNotification() != null) ? message.getNotification().getBody() : null));
    }
}
