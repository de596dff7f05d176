/*
 * Carries a list of trading configs and hands the same list instance to each listener's
 * onConfigsLoaded. FetchTradingConfigsAction creates it after its fetch, on the worker thread.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class NotifyConfigsSubscriber extends Lambda implements Function1 {
    final List configs;

    @Override
    public Object invoke(Object o) {
        invoke((TradingListener) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TradingListener subscriber) {
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        subscriber.onConfigsLoaded(this.configs);
    }

    NotifyConfigsSubscriber(List list) {
        super(1);
        this.configs = list;
    }
}
