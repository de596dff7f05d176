/*
 * Converts a Market to and from its JSON text with one reused Gson instance; both methods throw on
 * a null argument before Gson is called.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.melralix.trader.trading.entity.Market;

public final class MarketConverter {
    private final Gson gson = new Gson();

    public final Market jsonToMarket(String json) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        return gson.fromJson(json, Market.class);
    }

    public final String marketToJson(Market market) {
        Intrinsics.checkParameterIsNotNull(market, "market");
        return gson.toJson(market);
    }

}
