/*
 * Reports the outcome of a password-reset request to every AuthManager listener, naming the
 * address on success and including the Firebase error text on failure.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class PasswordResetCallback(private val email:String): OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful()) {
            for (l in AuthManager.listeners) {
                l.onMessage("Password reset e-mail sent to $email")
            }
        } else {
            for (l in AuthManager.listeners) {
                l.onFailure("Failed to send password reset email: ${task.getException()?.message}")
            }
        }
    }
}
