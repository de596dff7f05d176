/*
 * Hands the market list built by LoadMarketsAction to each listener's onMarketsLoaded. Every
 * listener gets the same ArrayList instance, so a listener that changes it changes what later
 * listeners see.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

final class NotifyMarketsLoaded extends Lambda implements Function1 {
    final ArrayList markets;

    @Override
    public Object invoke(Object o) {
        invoke((TradingListener) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TradingListener subscriber) {
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        subscriber.onMarketsLoaded((List) this.markets);
    }

    NotifyMarketsLoaded(ArrayList markets) {
        super(1);
        this.markets = markets;
    }
}
