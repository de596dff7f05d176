/*
 * Sorts MarketSummary items by the market currency in each item's trading config, using Kotlin's
 * compareValues; elements of any other type fail the cast.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;

import com.melralix.trader.trading.entity.MarketSummary;

import java.util.Comparator;

public final class MarketCurrencyComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(((MarketSummary) t1).getTradingConfig().getMarketCurrency(), ((MarketSummary) t2).getTradingConfig().getMarketCurrency());
    }
}
