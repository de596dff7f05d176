/*
 * One instance serves every sign-in attempt; success hands the user to
 * AuthManager.notifyAuthStateChanged, and failure sends the error message, or "Login error" if
 * there is none, to each listener.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult

object SignInCallback: OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful()) {
            AuthManager.notifyAuthStateChanged(task.getResult().getUser())
        } else {
            val error = task.getException()
            for (l in AuthManager.listeners) {
                l.onFailure(error?.message ?: "Login error")
            }
        }
    }
}
