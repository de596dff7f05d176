/*
 * Kotlin one-argument function that tells a TradingListener to reset. The Object overload casts
 * its argument and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless shared instance. It calls onReset on each listener and passes no data.
 */
final class NotifyResetSubscriber extends Lambda implements Function1 {
    public static final NotifyResetSubscriber INSTANCE = new NotifyResetSubscriber();

    @Override
    public Object invoke(Object o) {
        // An argument that is not a TradingListener fails here with ClassCastException.
        invoke((TradingListener) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TradingListener subscriber) {
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        subscriber.onReset();
    }

    NotifyResetSubscriber() {
        // Arity 1 matches Function1.
        super(1);
    }
}
