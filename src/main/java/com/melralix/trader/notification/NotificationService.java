package com.melralix.trader.notification;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import unnamed.AuthManager;
import unnamed.bvx;

public final class NotificationService extends FirebaseMessagingService {
    private final String logTag = NotificationService.class.getSimpleName();

    @Override
    public void b(String token) {
        Log.d(logTag, "Refreshed token: " + token);

        // A null token is only logged, never registered.
        if (token != null) {
            AuthManager.registerToken$default(AuthManager.INSTANCE, token, null, 2, null);
        }
    }

    @Override
    public void a(bvx message) {
        super.a(message);

        // Logs null instead of throwing when the message or its nested value is null.
        Log.d(logTag, "Message received: " + ((message != null && message.a() != null) ? message.a().a() : null));
    }
}
