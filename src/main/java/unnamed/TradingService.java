package unnamed;

import com.melralix.trader.trading.entity.CancelOrderResponse;
import com.melralix.trader.trading.entity.Market;
import com.melralix.trader.trading.entity.MarketSummary;
import com.melralix.trader.trading.entity.OpenPosition;
import com.melralix.trader.trading.entity.Order;
import com.melralix.trader.trading.entity.TradingConfig;
import com.melralix.trader.trading.entity.UpdateApiKeysRequest;
import com.melralix.trader.trading.entity.UserDetailsResponse;

import java.util.List;

/**
 * Endpoint declarations; every path is given relative to the base URL passed to TradingApiClient.
 */
public interface TradingService {
    @cpi(a = "/configs/create/{marketName}")
    coe<TradingConfig> createConfig(@cpm(a = "marketName") String marketName);

    @coz(a = "/me")
    coe<UserDetailsResponse> getMe();

    /**
     * Shares its path with deleteApiKeys below; the two differ only by annotation, and both send
     * the key pair as the body.
     */
    @cpi(a = "/me/keys")
    coe<UserDetailsResponse> postApiKeys(@cou UpdateApiKeysRequest updateApiKeysRequest);

    /**
     * The market name fills the path segment; the server's boolean result is returned as is.
     */
    @cov(a = "/configs/{marketName}")
    coe<Boolean> deleteConfig(@cpm(a = "marketName") String marketName);

    /**
     * The order uuid fills the path segment.
     */
    @cov(a = "/orders/{uuid}")
    coe<CancelOrderResponse> cancelOrder(@cpm(a = "uuid") String uuid);

    @cph(a = "/me/keys")
    coe<UserDetailsResponse> deleteApiKeys(@cou UpdateApiKeysRequest updateApiKeysRequest);

    @coz(a = "/configs")
    coe<List<TradingConfig>> getConfigs();

    @coz(a = "/marketSummaries")
    coe<List<MarketSummary>> getMarketSummaries();

    @cpi(a = "/configs")
    coe<TradingConfig> addConfig(@cou TradingConfig tradingConfig);

    @coz(a = "/markets")
    coe<List<Market>> getMarkets();

    @coz(a = "/orders")
    coe<List<Order>> getOrders();

    @coz(a = "/openPositions")
    coe<List<OpenPosition>> getOpenPositions();

}
