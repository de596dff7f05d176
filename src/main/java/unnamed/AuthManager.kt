/*
 * Wraps Firebase e-mail/password authentication and keeps a per-user database entry for this
 * device's messaging token. Sign-in, sign-up and password-reset tasks finish in separate listener
 * classes. Those classes report to the callbacks in listeners and, on sign-in or sign-up success,
 * call notifyAuthStateChanged to store the token. Sign-out first removes that entry and deletes
 * the instance ID, then signs out of Firebase. Firebase task results are bridged into coroutines
 * with suspendCoroutine.
 */
package unnamed

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object AuthManager {
    private val TAG: String = AuthManager::class.java.simpleName
    /**
     * The callback classes iterate this list directly; copy-on-write lets listeners be added or
     * removed while a notification loop is running.
     */
    internal val listeners: CopyOnWriteArrayList<AuthCallback> = CopyOnWriteArrayList()

    private val auth: FirebaseAuth = FirebaseAuth.getInstance()
    private val databaseRef = FirebaseDatabase.getInstance().getReference()

    private var platform = "android"

    init {
        // Gives the repository a blocking function that returns the current user's ID token,
        // installed the first time this object is used.
        TradingRepository.INSTANCE.setTokenProvider(tokenProvider())
    }

    fun addListener(listener: AuthCallback) = listeners.add(listener)
    fun removeListener(listener: AuthCallback) = listeners.remove(listener)

    val currentUserId: String?
        get() = auth.getCurrentUser()?.getEmail()
    val isSignedIn: Boolean
        get() = auth.getCurrentUser() != null


    private fun tokenProvider(): () -> String = TokenFetcher

    /**
     * With no signed-in user this resumes with an empty string instead of failing; passing false
     * lets Firebase return a cached token while it is still valid.
     */
    suspend fun fetchIdToken(): String = suspendCoroutine { cont ->
        FirebaseAuth.getInstance().getCurrentUser()
            ?.getIdToken(false)?.addOnCompleteListener(IdTokenCallback(cont)) ?: cont.resume("")
    }

    suspend fun fetchInstanceIdToken(): String = suspendCoroutine { cont ->
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(InstanceIdTokenCallback(cont))
    }

    fun signIn(email: String, password: String) {
        auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(SignInCallback)
    }

    fun signUp(email: String, password: String) {
        auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(SignUpCallback(email))
    }

    /**
     * Token registration runs in the background while each listener's onStart fires at once, so
     * onStart can arrive before the database write.
     */
    internal fun notifyAuthStateChanged(user: FirebaseUser) {
        GlobalScope.async {
            val token = fetchInstanceIdToken()
            AuthManager.registerToken(token, user)
        }
        for (l in listeners) {
            l.onStart()
        }
    }

    fun sendPasswordReset(email: String) {
        // Empty or whitespace-only input is reported to every listener, and no Firebase request is
        // made.
        if (email.isBlank()) {
            for (l in listeners) {
                l.onFailure("Please enter e-mail to reset password")
            }
            return
        }
        auth.sendPasswordResetEmail(email).addOnCompleteListener(PasswordResetCallback(email))
    }

    fun signOut() {
        // When nobody is signed in nothing happens, and listeners receive no message.
        if (isSignedIn) {
            GlobalScope.async {
                // Unregistering reads the current user, so it must finish before auth.signOut() runs.
                unregisterToken().await()

                auth.signOut()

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
     * Removes user/platform/token, then calls deleteInstanceId(). Resolves to true once both steps
     * are done.
     */
    private fun unregisterToken() = GlobalScope.async {
        // This uses the same uid/platform/token path that registerToken writes, so it deletes that
        // exact entry.
        val token = fetchInstanceIdToken()
        Log.d(TAG, "Unregistering FCM token $token for user ${auth.getCurrentUser()!!.getEmail()}")

        databaseRef
            .child(auth.getCurrentUser()!!.getUid())
            .child(platform)
            .child(token)
            .removeValue()
        FirebaseInstanceId.getInstance().deleteInstanceId()

        true
    }

    /**
     * The user defaults to the current user. When it is null, nothing is written. Otherwise the current
     * time in milliseconds is stored under user/platform/token.
     */
    @JvmOverloads
    fun registerToken(token: String, user: FirebaseUser? = auth.getCurrentUser()) {
        // The default user is read when registerToken is called, not when the coroutine runs. For
        // example, token "abc" for uid "u1" stores the current time at u1/android/abc.
        GlobalScope.async {
            user?.let { u ->
                Log.d(TAG, "Registering FCM token $token for user ${u.getEmail()}")
                databaseRef
                    .child(u.getUid())
                    .child(platform)
                    .child(token).setValue(System.currentTimeMillis())
            }
        }
    }
}
