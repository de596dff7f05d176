package unnamed

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.experimental.async
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.experimental.suspendCoroutine

object AuthManager {
    private val TAG: String = AuthManager::class.java.simpleName
    /**
     * Copy-on-write lets listeners add or remove themselves while a loop below is notifying them,
     * without a ConcurrentModificationException.
     */
    internal val listeners: CopyOnWriteArrayList<AuthCallback> = CopyOnWriteArrayList()

    private val auth: FirebaseAuth = FirebaseAuth.getInstance()
    private val databaseRef = bqw.a().b()

    private var platform = "android"

    init {
        // Runs on first access to AuthManager, so TradingRepository gets its token provider only
        // after something touches this object.
        TradingRepository.tokenProvider = tokenProvider()
    }

    fun addListener(listener: AuthCallback) = listeners.add(listener)
    fun removeListener(listener: AuthCallback) = listeners.remove(listener)

    val currentUserId: String?
        get() = auth.a()?.g()
    val isSignedIn: Boolean
        get() = auth.a() != null


    private fun tokenProvider(): () -> String = TokenFetcher

    suspend fun fetchIdToken(): String = suspendCoroutine { cont ->
        FirebaseAuth.getInstance().a()
            ?.a(false)?.a(IdTokenCallback(cont))
    }

    suspend fun fetchInstanceIdToken(): String = suspendCoroutine { cont ->
        FirebaseInstanceId.a().d().a(InstanceIdTokenCallback(cont))
    }

    fun signIn(email: String, password: String) {
        auth.a(email, password).a(SignInCallback)
    }

    fun signUp(email: String, password: String) {
        auth.b(email, password).a(SignUpCallback(email))
    }

    internal fun notifyAuthStateChanged(user: bmw) {
        // Token registration runs in the background, and listeners get onStart without waiting for
        // it to finish.
        async {
            val token = fetchInstanceIdToken()
            AuthManager.registerToken(token, user)
        }
        for (l in listeners) {
            l.onStart()
        }
    }

    fun sendPasswordReset(email: String) {
        // A blank email is reported to listeners and never sent to the auth service.
        if (email.isBlank()) {
            for (l in listeners) {
                l.onFailure("Please enter e-mail to reset password")
            }
            return
        }
        auth.a(email).a(PasswordResetCallback(email))
    }

    fun signOut() {
        if (isSignedIn) {
            async {
                // The unregister step reads auth.a()!!, so it must finish before auth.c() runs.
                loginStateFlow().await()

                auth.c()

                for (l in listeners) {
                    l.onMessage("Logged out")
                }
                for (l in listeners) {
                    l.onComplete()
                }
            }
        }
    }

    val fallbackValue: String
        get() = ""

    /**
     * Removes the entry at user/platform/token, then calls e(). Resolves to true once both steps
     * are done.
     */
    private fun loginStateFlow() = async {
        val token = fetchInstanceIdToken()
        Log.d(TAG, "Unregistering FCM token $token for user ${auth.a()!!.g()}")

        databaseRef
            .a(auth.a()!!.a())
            .a(platform)
            .a(token)
            .a()
        FirebaseInstanceId.a().e()

        true
    }

    /**
     * The user defaults to auth.a(). When it is null, nothing is written. Otherwise the current
     * time in milliseconds is stored under user/platform/token.
     */
    fun registerToken(token: String, user: bmw? = auth.a()) {
        async {
            user?.let { u ->
                Log.d(TAG, "Registering FCM token $token for user ${u.g()}")
                databaseRef
                    .a(u.a())
                    .a(platform)
                    .a(token).a(System.currentTimeMillis())
            }
        }
    }
}
