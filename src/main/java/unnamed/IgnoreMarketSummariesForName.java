/*
 * Stateless singleton callback that accepts a list of market summaries and discards it without
 * reading any element.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.melralix.trader.trading.entity.MarketSummary;

import java.util.List;

final class IgnoreMarketSummariesForName extends Lambda implements Function1 {
    public static final IgnoreMarketSummariesForName INSTANCE = new IgnoreMarketSummariesForName();

    @Override
    public Object invoke(Object o) {
        acceptSummaries((List) o);
        return Unit.INSTANCE;
    }

    /**
     * The only effect is the null check: a null list throws, and any other list, empty or not, is
     * ignored.
     */
    public final void acceptSummaries(List<MarketSummary> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
    }

    IgnoreMarketSummariesForName() {
        super(1);
    }
}
