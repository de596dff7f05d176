package unnamed

class SignUpCallback(private val email:String): bkz<bmm> {
    override fun a(task: bld<bmm>) {
        if (task.b()) {
            // signup success
            val resp = AuthResponse(
                isLogin = false,
                isSignUp = true,
                email = email,
                message = "Welcome, $email!")
            // Listeners get onSuccess before notifyAuthStateChanged sends onStart, so the welcome
            // message comes first.
            for (l in AuthManager.listeners) {
                l.onSuccess(resp)
            }
            AuthManager.notifyAuthStateChanged(task.d().a())
        } else {
            // signup error
            val error = task.e()
            for (l in AuthManager.listeners) {
                // "Sign up error" is used when the exception or its message is missing.
                l.onFailure(error?.message ?: "Sign up error")
            }
        }
    }
}
