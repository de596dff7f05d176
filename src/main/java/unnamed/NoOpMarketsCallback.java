package unnamed;

import com.melralix.trader.trading.entity.MarketSummary;

import java.util.List;

/**
 * A single shared callback that discards the summaries it receives. Pull-to-refresh uses it, so
 * that screen updates only through the fragment's listener.
 */
final class NoOpMarketsCallback extends cfk implements ceh {
    public static final unnamed.NoOpMarketsCallback INSTANCE = new unnamed.NoOpMarketsCallback();

    @Override
    public Object a(Object o) {
        onMarketsReceived((List<MarketSummary>) o);
        return ccn.a;
    }

    NoOpMarketsCallback() {
        super(1);
    }

    public final void onMarketsReceived(List<MarketSummary> it) {
    }
}
