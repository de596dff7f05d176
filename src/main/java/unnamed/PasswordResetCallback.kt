package unnamed

/**
 * Every listener gets the result. A missing exception message shows as "null" in the text.
 */
class PasswordResetCallback(private val email:String): bkz<Void> {
    override fun a(task: bld<Void?>) {
        if (task.b()) {
            for (l in AuthManager.listeners) {
                l.onMessage("Password reset e-mail sent to $email")
            }
        } else {
            for (l in AuthManager.listeners) {
                l.onFailure("Failed to send password reset email: ${task.e()?.message}")
            }
        }
    }
}
