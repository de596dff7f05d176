/*
 * Per-listener step that delivers one saved trading config through onConfigLoaded.
 * ApplyConfigAction builds it with the config returned by the save, and NotifyListenersRunnable
 * applies it once to each listener on the main thread.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.melralix.trader.trading.entity.TradingConfig;

final class NotifyConfigAppliedSubscriber extends Lambda implements Function1 {
    final TradingConfig config;

    @Override
    public Object invoke(Object o) {
        invoke((TradingListener) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TradingListener subscriber) {
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        subscriber.onConfigLoaded(this.config);
    }

    NotifyConfigAppliedSubscriber(TradingConfig tradingConfig) {
        super(1);
        this.config = tradingConfig;
    }
}
