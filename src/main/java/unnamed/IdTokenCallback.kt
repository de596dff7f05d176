package unnamed

import kotlin.coroutines.experimental.Continuation

class IdTokenCallback(val cont: Continuation<String>): bkz<bmy> {
    override fun a(task: bld<bmy>) {
        if (!task.b()) {
            throw RuntimeException(task.e())
        } else {
            // A null result resumes the coroutine with an empty string.
            val token = task.d()?.a() ?: ""
            cont.resume(token)
        }
    }
}
