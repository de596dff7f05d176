/*
 * Retrofit description of the backend's HTTP endpoints. Each method maps to one verb and one
 * absolute path, with path segments filled from arguments and request bodies serialized by the
 * client's converter. Each returns an unexecuted Call, which TradingApiClient runs synchronously.
 */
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TradingService {
    @POST("/configs/create/{marketName}")
    Call<TradingConfig> createConfig(@Path("marketName") String marketName);

    @GET("/me")
    Call<UserDetailsResponse> getMe();

    /**
     * Shares its path with patchApiKeys below; the two differ only by annotation, and both send
     * the key pair as the body.
     */
    @POST("/me/keys")
    Call<UserDetailsResponse> postApiKeys(@Body UpdateApiKeysRequest updateApiKeysRequest);

    /**
     * The response body is decoded as a Boolean, which TradingApiClient unboxes.
     */
    @DELETE("/configs/{marketName}")
    Call<Boolean> deleteConfig(@Path("marketName") String marketName);

    @DELETE("/orders/{uuid}")
    Call<CancelOrderResponse> cancelOrder(@Path("uuid") String uuid);

    /**
     * Used by saveApiKeys, while postApiKeys serves updateApiKeys.
     */
    @PATCH("/me/keys")
    Call<UserDetailsResponse> patchApiKeys(@Body UpdateApiKeysRequest updateApiKeysRequest);

    @GET("/configs")
    Call<List<TradingConfig>> getConfigs();

    @GET("/marketSummaries")
    Call<List<MarketSummary>> getMarketSummaries();

    /**
     * Used by saveTradingConfig: the whole config goes as the JSON body to the collection path,
     * unlike createConfig, which sends only a market name in the path.
     */
    @POST("/configs")
    Call<TradingConfig> addConfig(@Body TradingConfig tradingConfig);

    @GET("/markets")
    Call<List<Market>> getMarkets();

    @GET("/orders")
    Call<List<Order>> getOrders();

    @GET("/openPositions")
    Call<List<OpenPosition>> getOpenPositions();

}
