/*
 * A shared one-argument callback that accepts a list of market summaries and discards it, for
 * fetches whose direct result is not needed by the caller.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.melralix.trader.trading.entity.MarketSummary;

import java.util.List;

final class NoOpMarketsCallback extends Lambda implements Function1 {
    public static final unnamed.NoOpMarketsCallback INSTANCE = new unnamed.NoOpMarketsCallback();

    @Override
    public Object invoke(Object o) {
        onMarketsReceived((List<MarketSummary>) o);
        return Unit.INSTANCE;
    }

    NoOpMarketsCallback() {
        super(1);
    }

    public final void onMarketsReceived(List<MarketSummary> it) {
    }
}
