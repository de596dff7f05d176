/*
 * Completes a suspended fetchInstanceIdToken call from a Firebase instance-ID task. On success it
 * passes on the token string, and on failure it wraps the task's exception in a RuntimeException,
 * which is thrown at the suspended caller.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class InstanceIdTokenCallback(val cont: Continuation<String>): OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        // A failed task resumes cont with its error.
        if (!task.isSuccessful()) {
            cont.resumeWithException(RuntimeException(task.getException()))
        } else {
            val token = task.getResult().getToken()
            cont.resume(token)
        }
    }
}
