/*
 * One-argument function object that, applied to a TradingListener, hands that listener the config
 * list captured at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Delivers the config list re-fetched after a save through onConfigsLoaded.
 */
final class NotifyConfigsAfterSave extends Lambda implements Function1 {
    /**
     * Handed on exactly as given, without copying.
     */
    final List configs;

    @Override
    public Object invoke(Object o) {
        invoke((TradingListener) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TradingListener subscriber) {
        // A null listener throws here, before onConfigsLoaded runs.
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        subscriber.onConfigsLoaded(this.configs);
    }

    NotifyConfigsAfterSave(List list) {
        super(1);
        this.configs = list;
    }
}
