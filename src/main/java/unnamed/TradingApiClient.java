package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
 * Each method runs its call through execute, which returns the decoded body on success and throws
 * on any failure rather than returning an error value.
 */
public final class TradingApiClient implements TradingApi {

    private final String tag = TradingApiClient.class.getSimpleName();
    private final TradingService service;

    public TradingApiClient(String baseUrl, ceg<String> tokenProvider) {
        cfj.b(baseUrl, "baseUrl");
        cfj.b(tokenProvider, "tokenProvider");
        // Dates are read and written with this one pattern, which carries no time zone and no
        // fractional seconds.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        cnh logging = new cnh();
        logging.a(cnh.a.BASIC);
        cnh loggingInterceptor = logging;
        cku client = new cku().z()
                .a((ckr) loggingInterceptor)
                .a((ckr) new AuthInterceptor(tokenProvider))
                .a();
        coo retrofit = new coo.a()
                .a(baseUrl)
                .a((cog.a) cor.a(gson))
                .a(client)
                .a();
        Object create = retrofit.a(TradingService.class);
        cfj.a(create, "retrofit.create(TradingService::class.java)");
        this.service = (TradingService) create;
    }

    @Override // unnamed.TradingApi
    public UserDetailsResponse getUserDetails() {
        // Checked throwables from the call are rethrown unwrapped, so callers see the original
        // exception type.
        Object a = execute(() -> {
            try {
                return service.getMe().a();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        // A successful response with no body reaches this point as null; this branch deals with
        // that case before the cast.
        if (a == null) {
            cfj.a();
        }
        return (UserDetailsResponse) a;
    }

    @Override // unnamed.TradingApi
    public void updateApiKeys(String apiKey, String apiSecret) {
        // The response body is dropped; only a failed status matters, and execute turns that into
        // an exception.
        execute(() -> {
            try {
                return service.postApiKeys(new UpdateApiKeysRequest(apiKey, apiSecret)).a();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
    }

    @Override // unnamed.TradingApi
    public void deleteApiKeys(String apiKey, String apiSecret) {
        // The key pair travels in the request body here too, just as for the update.
        execute(() -> {
            try {
                return service.deleteApiKeys(new UpdateApiKeysRequest(apiKey, apiSecret)).a();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
    }

    @Override // unnamed.TradingApi
    public List<MarketSummary> getMarketSummaries() {
        Object a = execute(() -> {
            try {
                return service.getMarketSummaries().a();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (a == null) {
            cfj.a();
        }
        return (List) a;
    }

    @Override // unnamed.TradingApi
    public List<Market> getMarkets() {
        Object a = execute(() -> {
            try {
                return service.getMarkets().a();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (a == null) {
            cfj.a();
        }
        return (List) a;
    }

    @Override // unnamed.TradingApi
    public List<Order> getOrders() {
        Object a = execute(() -> {
            try {
                return service.getOrders().a();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (a == null) {
            cfj.a();
        }
        return (List) a;
    }

    @Override // unnamed.TradingApi
    public List<OpenPosition> getOpenPositions() {
        Object a = execute(() -> {
            try {
                return service.getOpenPositions().a();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (a == null) {
            cfj.a();
        }
        return (List) a;
    }

    @Override // unnamed.TradingApi
    public List<TradingConfig> getTradingConfigs() {
        Object a = execute(() -> {
            try {
                return service.getConfigs().a();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (a == null) {
            cfj.a();
        }
        return (List) a;
    }

    @Override // unnamed.TradingApi
    public TradingConfig getTradingConfig(String marketName) {
        cfj.b(marketName, "marketName");
        // The single config is fetched through createConfig, with the market name filling the path
        // segment.
        Object a = execute(() -> {
            try {
                return service.createConfig(marketName).a();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (a == null) {
            cfj.a();
        }
        return (TradingConfig) a;
    }

    @Override // unnamed.TradingApi
    public TradingConfig saveTradingConfig(TradingConfig newConfig) {
        cfj.b(newConfig, "newConfig");
        Object a = execute(() -> {
            try {
                return service.addConfig(newConfig).a();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (a == null) {
            cfj.a();
        }
        return (TradingConfig) a;
    }

    @Override // unnamed.TradingApi
    public boolean deleteTradingConfig(String marketName) {
        cfj.b(marketName, "marketName");
        Object a = execute(() -> {
            try {
                return service.deleteConfig(marketName).a();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (a == null) {
            cfj.a();
        }
        // Unboxing assumes the body decoded to a Boolean.
        return ((Boolean) a).booleanValue();
    }

    @Override // unnamed.TradingApi
    public CancelOrderResponse cancelOrder(String uuid) {
        cfj.b(uuid, "uuid");
        Object a = execute(() -> {
            try {
                return service.cancelOrder(uuid).a();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (a == null) {
            cfj.a();
        }
        return (CancelOrderResponse) a;
    }

    /**
     * On failure this throws a RuntimeException whose message is the error body's "message" field,
     * or null when there is no error body. Anything thrown inside, including a failure while
     * parsing the error body, is rethrown unchanged.
     */
    private <T> T execute(ceg<? extends con<T>> call) {
        con<T> response;
        T a;
        try {
            response = call.a();
            if (response.a()) {
                a = response.b();
            } else {
                String errorMessage;
                cla errorBody = response.c();
                // An error body that is not JSON, or has no "message" key, throws from the parser
                // and replaces the RuntimeException.
                errorMessage = errorBody != null ? ErrorMessageParser.getErrorMessage(errorBody) : null;
                throw new RuntimeException(errorMessage);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
        return a;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
