/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here
 * serves for this app. Accounts are kept in memory while the app runs; only the calls the app makes.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> uids = new ConcurrentHashMap<>();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Returns an already finished task that fails with IllegalArgumentException, unlike Firebase,
     * whose task completes later and fails with a FirebaseAuthException subclass.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String known = passwords.get(email);
        if (known == null) {
            return Tasks.forException(new IllegalArgumentException("No account for " + email));
        }
        if (!known.equals(password)) {
            return Tasks.forException(new IllegalArgumentException("The password is wrong"));
        }
        return signIn(email);
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (passwords.putIfAbsent(email, password) != null) {
            return Tasks.forException(new IllegalStateException("The e-mail " + email + " is already taken"));
        }
        uids.put(email, UUID.randomUUID().toString());
        return signIn(email);
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!passwords.containsKey(email)) {
            return Tasks.forException(new IllegalArgumentException("No account for " + email));
        }
        return Tasks.forResult(null);
    }

    public void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signIn(String email) {
        FirebaseUser user = new FirebaseUser(uids.get(email), email);
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }
}
