/*
 * Delivers the open positions fetched by LoadPositionsAction to each listener's onPositionsLoaded.
 * All listeners in one delivery pass share one list instance.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class NotifyPositionsSubscriber extends Lambda implements Function1 {
    final List positions;

    @Override
    public Object invoke(Object o) {
        invoke((TradingListener) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TradingListener subscriber) {
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        subscriber.onPositionsLoaded(this.positions);
    }

    NotifyPositionsSubscriber(List list) {
        super(1);
        this.positions = list;
    }
}
