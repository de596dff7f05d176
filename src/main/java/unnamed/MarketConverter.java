package unnamed;

import com.google.gson.Gson;
import com.melralix.trader.trading.entity.Market;

/**
 * Converts a Market to a JSON string and back with Gson, for storing in a database column.
 */
public final class MarketConverter {
    private final Gson gson = new Gson();

    public final Market jsonToMarket(String json) {
        cfj.b(json, "json");
        return gson.fromJson(json, Market.class);
    }

    public final String marketToJson(Market market) {
        cfj.b(market, "market");
        return gson.toJson(market);
    }

}
