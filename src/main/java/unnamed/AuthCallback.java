package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the stages of an authentication attempt.
 */
public interface AuthCallback {

    void onStart();

    void onSuccess(AuthResponse response);

    void onFailure(String message);

    void onComplete();

    void onMessage(String message);

    /**
     * Default bodies that implementations can forward to. onStart and onComplete do nothing. The
     * others only pass their argument, with its name, to Intrinsics.checkParameterIsNotNull.
     */
    final class AuthCallbackDefaults {
        public static void onFailure(AuthCallback authCallback, String message) {
            Intrinsics.checkParameterIsNotNull(message, "message");
        }

        public static void onSuccess(AuthCallback authCallback, AuthResponse response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
        }

        public static void onMessage(AuthCallback authCallback, String message) {
            Intrinsics.checkParameterIsNotNull(message, "message");
        }

        public static void onComplete(AuthCallback authCallback) {
        }

        public static void onStart(AuthCallback authCallback) {
        }
    }
}
