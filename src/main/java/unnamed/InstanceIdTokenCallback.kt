package unnamed

import kotlin.coroutines.experimental.Continuation

class InstanceIdTokenCallback(val cont: Continuation<String>): bkz<bto> {
    override fun a(task: bld<bto>) {
        // A failed task throws instead of resuming, so only success resumes cont.
        if (!task.b()) {
            throw RuntimeException(task.e())
        } else {
            val token = task.d().a()
            cont.resume(token)
        }
    }
}
