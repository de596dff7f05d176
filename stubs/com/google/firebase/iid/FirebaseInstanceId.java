/*
 * Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): one push token per install,
 * kept until it is deleted; the next one asked for is new.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(new InstanceIdResult(token));
    }

    public synchronized void deleteInstanceId() {
        token = null;
    }
}
