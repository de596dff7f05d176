/*
 * Declares the backend operations the app uses: reading the user, markets, summaries, orders,
 * positions and trading configs; creating, saving and deleting per-market configs; setting API
 * keys; and cancelling an order. Calls return decoded results directly, so TradingApiClient runs
 * each one synchronously on the calling thread.
 */
package unnamed;

import com.melralix.trader.trading.entity.CancelOrderResponse;
import com.melralix.trader.trading.entity.Market;
import com.melralix.trader.trading.entity.MarketSummary;
import com.melralix.trader.trading.entity.OpenPosition;
import com.melralix.trader.trading.entity.Order;
import com.melralix.trader.trading.entity.TradingConfig;
import com.melralix.trader.trading.entity.UserDetailsResponse;

import java.util.List;

public interface TradingApi {
    UserDetailsResponse getUserDetails();

    boolean deleteTradingConfig(String marketName);

    TradingConfig saveTradingConfig(TradingConfig newConfig);

    void saveApiKeys(String apiKey, String apiSecret);

    void updateApiKeys(String apiKey, String apiSecret);

    TradingConfig createTradingConfig(String marketName);

    CancelOrderResponse cancelOrder(String uuid);

    List<Order> getOrders();

    List<OpenPosition> getOpenPositions();

    List<MarketSummary> getMarketSummaries();

    List<Market> getMarkets();

    List<TradingConfig> getTradingConfigs();
}
