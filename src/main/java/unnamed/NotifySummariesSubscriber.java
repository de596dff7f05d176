/*
 * Passes the market summaries from FetchMarketSummariesAction to each listener's
 * onMarketSummariesLoaded. The caller's own block receives the same list instance just before.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class NotifySummariesSubscriber extends Lambda implements Function1 {
    final List summaries;

    @Override
    public Object invoke(Object o) {
        invoke((TradingListener) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TradingListener subscriber) {
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        subscriber.onMarketSummariesLoaded(this.summaries);
    }

    NotifySummariesSubscriber(List list) {
        super(1);
        this.summaries = list;
    }
}
