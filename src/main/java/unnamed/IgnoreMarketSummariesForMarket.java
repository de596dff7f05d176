/*
 * Stateless singleton callback for a fetched list of market summaries. SelectMarketAction passes
 * it to fetchMarketSummaries, so only the listener broadcast acts on the result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.melralix.trader.trading.entity.MarketSummary;

import java.util.List;

final class IgnoreMarketSummariesForMarket extends Lambda implements Function1 {
    public static final IgnoreMarketSummariesForMarket INSTANCE = new IgnoreMarketSummariesForMarket();

    @Override
    public Object invoke(Object o) {
        acceptSummaries((List) o);
        return Unit.INSTANCE;
    }

    /**
     * Does nothing beyond the null check, which throws if the list is null; an empty or full list
     * is dropped.
     */
    public final void acceptSummaries(List<MarketSummary> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
    }

    IgnoreMarketSummariesForMarket() {
        super(1);
    }
}
