/*
 * Blocks the calling thread until AuthManager returns the current user's ID token.
 */
package unnamed

import kotlinx.coroutines.runBlocking

object TokenFetcher : (() -> String) {
    override fun invoke(): String {
        return fetch()
    }

    fun fetch(): String {
        return runBlocking { AuthManager.fetchIdToken() }
    }
}
