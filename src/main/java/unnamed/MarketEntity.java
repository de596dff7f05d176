/*
 * Holds one stored market row: its name, the Market object and a UTC timestamp, all fixed at
 * construction. The constructor throws on a null name or market, and equals and hashCode both use
 * all three fields, so equal entities hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.melralix.trader.trading.entity.Market;

public final class MarketEntity {
    private final String marketName;
    private final Market market;
    private final long timestampUtc;

    public MarketEntity(String marketName, Market market, long timestampUtc) {
        Intrinsics.checkParameterIsNotNull(marketName, "marketName");
        Intrinsics.checkParameterIsNotNull(market, "market");
        this.marketName = marketName;
        this.market = market;
        this.timestampUtc = timestampUtc;
    }

    public final String getMarketName() {
        return marketName;
    }

    public final Market getMarket() {
        return market;
    }

    public final long getTimestampUtc() {
        return timestampUtc;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MarketEntity) {
                MarketEntity other = (MarketEntity) o;
                if (Intrinsics.areEqual((Object) marketName, (Object) other.marketName) && Intrinsics.areEqual(market, other.market) && timestampUtc == other.timestampUtc) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String marketName = this.marketName;
        // Fields combine as (hash(name) * 31 + hash(market)) * 31 + folded timestamp.
        int result = (marketName != null ? marketName.hashCode() : 0) * 31;
        Market market = this.market;
        result = (result + (market != null ? market.hashCode() : 0)) * 31;
        long timestampUtc = this.timestampUtc;
        // The long is folded by XORing its high half into its low half; for timestampUtc = 2^32 +
        // 1 that gives (2^32 + 1) ^ 1 = 2^32, whose low 32 bits are 0.
        return result + (int) (timestampUtc ^ timestampUtc >>> 32);
    }

    @Override
    public String toString() {
        return "MarketEntity(marketName=" + marketName + ", market=" + market + ", timestampUtc=" + timestampUtc + ")";
    }
}
