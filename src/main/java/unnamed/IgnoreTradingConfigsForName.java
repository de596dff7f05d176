/*
 * Stateless singleton callback that takes a list of trading configs and discards it without
 * looking at its contents.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.melralix.trader.trading.entity.TradingConfig;

import java.util.List;

final class IgnoreTradingConfigsForName extends Lambda implements Function1 {
    public static final IgnoreTradingConfigsForName INSTANCE = new IgnoreTradingConfigsForName();

    @Override
    public Object invoke(Object o) {
        acceptConfigs((List) o);
        return Unit.INSTANCE;
    }

    /**
     * The null check is the whole body; passing null throws, and anything else returns with no
     * effect.
     */
    public final void acceptConfigs(List<TradingConfig> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
    }

    IgnoreTradingConfigsForName() {
        super(1);
    }
}
