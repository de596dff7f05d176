/*
 * Completes a suspended fetchIdToken call from a Firebase ID-token task, resuming it with the
 * token or with the task's error.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class IdTokenCallback(val cont: Continuation<String>): OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        if (!task.isSuccessful()) {
            cont.resumeWithException(RuntimeException(task.getException()))
        } else {
            // A successful task with no result or no token resumes with an empty string.
            val token = task.getResult()?.getToken() ?: ""
            cont.resume(token)
        }
    }
}
