/*
 * Delivers a caught Throwable to each listener's onError. AsyncTaskRunnable creates it, after
 * logging the message, for any failure inside a queued task.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NotifyErrorSubscriber extends Lambda implements Function1 {
    final Throwable error;

    @Override
    public Object invoke(Object o) {
        invoke((TradingListener) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TradingListener subscriber) {
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        subscriber.onError(this.error);
    }

    NotifyErrorSubscriber(Throwable error) {
        super(1);
        this.error = error;
    }
}
