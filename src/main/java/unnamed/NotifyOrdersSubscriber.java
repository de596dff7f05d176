/*
 * Delivers the order list fetched by RefreshOrdersAction to each listener's onOrdersLoaded. All
 * listeners in one delivery pass share the same list instance.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class NotifyOrdersSubscriber extends Lambda implements Function1 {
    final List orders;

    @Override
    public Object invoke(Object o) {
        invoke((TradingListener) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TradingListener subscriber) {
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        subscriber.onOrdersLoaded(this.orders);
    }

    NotifyOrdersSubscriber(List list) {
        super(1);
        this.orders = list;
    }
}
