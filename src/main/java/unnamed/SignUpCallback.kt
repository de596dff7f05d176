/*
 * Handles the result of creating an account. Success sends a welcome response to each listener and
 * then registers the device token for the new user; failure reports the Firebase message or "Sign
 * up error".
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult

class SignUpCallback(private val email:String): OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful()) {
            // signup success
            val resp = AuthResponse(
                false,
                true,
                email,
                "Welcome, $email!")
            // Listeners get onSuccess first, and only afterwards does notifyAuthStateChanged
            // trigger their onStart and the token registration.
            for (l in AuthManager.listeners) {
                l.onSuccess(resp)
            }
            AuthManager.notifyAuthStateChanged(task.getResult().getUser())
        } else {
            // signup error
            val error = task.getException()
            for (l in AuthManager.listeners) {
                l.onFailure(error?.message ?: "Sign up error")
            }
        }
    }
}
