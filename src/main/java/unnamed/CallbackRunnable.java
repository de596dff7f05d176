/*
 * Adapts a Kotlin no-argument function to a Runnable; running it calls the function and then
 * requires a non-null result, throwing otherwise.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

final class CallbackRunnable implements Runnable {
    private final Function0<?> callback;

    CallbackRunnable(Function0<?> callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object result = this.callback.invoke();
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
