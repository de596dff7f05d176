package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InstanceIdTokenCallback(val cont: Continuation<String>): OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        // A failed task throws instead of resuming, so only success resumes cont.
        if (!task.isSuccessful()) {
            throw RuntimeException(task.getException())
        } else {
            val token = task.getResult().getToken()
            cont.resume(token)
        }
    }
}
