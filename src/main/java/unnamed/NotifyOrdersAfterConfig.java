package unnamed;

import java.util.List;

/**
 * Delivers the config list re-fetched after a save through onTradingConfigsLoaded.
 */
final class NotifyOrdersAfterConfig extends Lambda implements Function1 {
    final List configs;

    @Override
    public Object invoke(Object o) {
        invoke((TradingListener) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TradingListener subscriber) {
        Intrinsics.b(subscriber, "subscriber");
        subscriber.onTradingConfigsLoaded(this.configs);
    }

    NotifyOrdersAfterConfig(List list) {
        super(1);
        this.configs = list;
    }
}
