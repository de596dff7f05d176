/*
 * Implements TradingApi over HTTP with Retrofit. The constructor builds a Gson converter, an
 * OkHttp client with logging and auth interceptors, and a TradingService proxy bound to the base
 * URL. Each public method wraps one synchronous service call in a lambda and hands it to execute,
 * which returns the decoded body on a 2xx response and otherwise throws a RuntimeException
 * carrying the server's message field. Network, I/O and JSON errors come out unchanged through
 * sneakyThrow, checked ones included, so callers see them without a throws clause.
 */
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

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class TradingApiClient implements TradingApi {

    private final String tag = TradingApiClient.class.getSimpleName();
    /**
     * Retrofit proxy that every public method goes through.
     */
    private final TradingService service;

    public TradingApiClient(String baseUrl, Function0<String> tokenProvider) {
        Intrinsics.checkParameterIsNotNull(baseUrl, "baseUrl");
        Intrinsics.checkParameterIsNotNull(tokenProvider, "tokenProvider");
        // Date fields are read and written with this pattern, which carries no time zone or
        // fractional seconds.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs only request and response lines, not headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Interceptors run in the order added, so logging sees each request before AuthInterceptor
        // sets its header, and sees the response after it.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .addInterceptor(logging)
                .addInterceptor(new AuthInterceptor(tokenProvider))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        // Retrofit builds the TradingService implementation from its annotations; the paths there
        // start with a slash, so they resolve against the host of baseUrl and ignore any path it
        // carries.
        Object create = retrofit.create(TradingService.class);
        Intrinsics.checkExpressionValueIsNotNull(create, "retrofit.create(TradingService::class.java)");
        this.service = (TradingService) create;
    }

    @Override // unnamed.TradingApi
    public UserDetailsResponse getUserDetails() {
        // Every method follows this pattern: a lambda makes the blocking call and rethrows its
        // IOException through sneakyThrow, because Function0 cannot declare it, and the lambda is
        // passed to execute.
        Object body = execute(() -> {
            try {
                return service.getMe().execute();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        // execute returns null when a successful response has no body, which turns into a
        // NullPointerException here.
        if (body == null) {
            Intrinsics.throwNpe();
        }
        return (UserDetailsResponse) body;
    }

    @Override // unnamed.TradingApi
    public void updateApiKeys(String apiKey, String apiSecret) {
        // The user that postApiKeys returns is discarded; only failure matters, and it arrives as
        // an exception.
        execute(() -> {
            try {
                return service.postApiKeys(new UpdateApiKeysRequest(apiKey, apiSecret)).execute();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
    }

    @Override // unnamed.TradingApi
    public void saveApiKeys(String apiKey, String apiSecret) {
        // Same as updateApiKeys, but sent through patchApiKeys.
        execute(() -> {
            try {
                return service.patchApiKeys(new UpdateApiKeysRequest(apiKey, apiSecret)).execute();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
    }

    @Override // unnamed.TradingApi
    public List<MarketSummary> getMarketSummaries() {
        Object body = execute(() -> {
            try {
                return service.getMarketSummaries().execute();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (body == null) {
            Intrinsics.throwNpe();
        }
        return (List) body;
    }

    @Override // unnamed.TradingApi
    public List<Market> getMarkets() {
        Object body = execute(() -> {
            try {
                return service.getMarkets().execute();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (body == null) {
            Intrinsics.throwNpe();
        }
        return (List) body;
    }

    @Override // unnamed.TradingApi
    public List<Order> getOrders() {
        Object body = execute(() -> {
            try {
                return service.getOrders().execute();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (body == null) {
            Intrinsics.throwNpe();
        }
        return (List) body;
    }

    @Override // unnamed.TradingApi
    public List<OpenPosition> getOpenPositions() {
        Object body = execute(() -> {
            try {
                return service.getOpenPositions().execute();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (body == null) {
            Intrinsics.throwNpe();
        }
        return (List) body;
    }

    @Override // unnamed.TradingApi
    public List<TradingConfig> getTradingConfigs() {
        Object body = execute(() -> {
            try {
                return service.getConfigs().execute();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (body == null) {
            Intrinsics.throwNpe();
        }
        return (List) body;
    }

    @Override // unnamed.TradingApi
    public TradingConfig createTradingConfig(String marketName) {
        Intrinsics.checkParameterIsNotNull(marketName, "marketName");
        // The single config is created through createConfig, with the market name filling the path
        // segment.
        Object body = execute(() -> {
            try {
                return service.createConfig(marketName).execute();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (body == null) {
            Intrinsics.throwNpe();
        }
        return (TradingConfig) body;
    }

    @Override // unnamed.TradingApi
    public TradingConfig saveTradingConfig(TradingConfig newConfig) {
        Intrinsics.checkParameterIsNotNull(newConfig, "newConfig");
        Object body = execute(() -> {
            try {
                return service.addConfig(newConfig).execute();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (body == null) {
            Intrinsics.throwNpe();
        }
        return (TradingConfig) body;
    }

    @Override // unnamed.TradingApi
    public boolean deleteTradingConfig(String marketName) {
        Intrinsics.checkParameterIsNotNull(marketName, "marketName");
        // The server's answer is decoded as a bare JSON boolean.
        Object body = execute(() -> {
            try {
                return service.deleteConfig(marketName).execute();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (body == null) {
            Intrinsics.throwNpe();
        }
        return ((Boolean) body).booleanValue();
    }

    @Override // unnamed.TradingApi
    public CancelOrderResponse cancelOrder(String uuid) {
        Intrinsics.checkParameterIsNotNull(uuid, "uuid");
        Object body = execute(() -> {
            try {
                return service.cancelOrder(uuid).execute();
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        });
        if (body == null) {
            Intrinsics.throwNpe();
        }
        return (CancelOrderResponse) body;
    }

    /**
     * Runs a prepared call synchronously on the caller's thread. A 2xx status yields the body,
     * which may be null; any other status throws a RuntimeException whose message is the message
     * field of the JSON error body, or null when there is no error body.
     */
    private <T> T execute(Function0<? extends Response<T>> call) {
        Response<T> response;
        T body;
        try {
            response = call.invoke();
            if (response.isSuccessful()) {
                body = response.body();
            } else {
                String errorMessage;
                ResponseBody errorBody = response.errorBody();
                // If the error body is not JSON or has no message field, the JSONException from
                // the parser escapes instead of the RuntimeException.
                errorMessage = errorBody != null ? ErrorMessageParser.getErrorMessage(errorBody) : null;
                throw new RuntimeException(errorMessage);
            }
        } catch (Throwable th) {
            // The RuntimeException above also lands here and is rethrown as it is; nothing is
            // wrapped or logged.
            throw sneakyThrow(th);
        }
        return body;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The unchecked cast to E is erased, so the original throwable propagates. The declared
        // RuntimeException return lets callers write throw sneakyThrow(th), and the method never
        // actually returns.
        throw (E) thrown;
    }
}
