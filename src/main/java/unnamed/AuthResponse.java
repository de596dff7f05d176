/*
 * Holds the immutable result of an authentication attempt: two flags, a username and a message.
 * Only the confirmed flag and the message have getters.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AuthResponse {
    public AuthResponse(boolean active, boolean confirmed, String username, String message) {
        // Username and message are null-checked before any field is assigned.
        Intrinsics.checkParameterIsNotNull(username, "username");
        Intrinsics.checkParameterIsNotNull(message, "message");
        this.active = active;
        this.confirmed = confirmed;
        this.username = username;
        this.message = message;
    }

    public final boolean isConfirmed() {
        return confirmed;
    }

    /**
     * Never null, because the constructor rejects a null message and the field is final.
     */
    public final String getMessage() {
        return message;
    }

    private final boolean active;
    private final boolean confirmed;
    private final String username;
    private final String message;
}
