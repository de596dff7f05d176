package unnamed

object SignInCallback: bkz<bmm> {
    override fun a(task: bld<bmm>) {
        // On success, listeners get onStart through notifyAuthStateChanged. On failure, "Login
        // error" replaces a missing message.
        if (task.b()) {
            AuthManager.notifyAuthStateChanged(task.d().a())
        } else {
            val error = task.e()
            for (l in AuthManager.listeners) {
                l.onFailure(error?.message ?: "Login error")
            }
        }
    }
}
