/*
 * Single entry point for trading work: each public operation wraps an action in a task and queues
 * it on one background thread. Every result or error comes back to registered listeners through
 * posts to the main looper. The API client, listener list, executors and handler are static and
 * shared by all actions, which reach them through the static getters. Because tasks share one
 * executor thread, they run one at a time in the order they were queued.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

import com.melralix.trader.trading.entity.Market;
import com.melralix.trader.trading.entity.MarketSummary;
import com.melralix.trader.trading.entity.Order;
import com.melralix.trader.trading.entity.TradingConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class TradingRepository {
    public static final TradingRepository INSTANCE = new TradingRepository();
    private static final String TAG = TradingRepository.class.getSimpleName();
    /**
     * Every submit call shown passes mask 1 with a null executor, so all queued work lands on this
     * executor.
     */
    private static final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    private static final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(4);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reading the base URL through a lazy defers the resource lookup until the first getBaseUrl
     * call, which happens during the class setup below.
     */
    private static final Lazy baseUrlLazy = LazyKt.lazy((Function0) DefaultBaseUrlSupplier.INSTANCE);
    private static Function0<String> tokenProvider = (Function0) UnsetTokenSupplier.INSTANCE;
    /**
     * Static fields initialize in textual order, so baseUrlLazy and tokenProvider must be declared
     * above this line. The client starts out with the placeholder token supplier.
     */
    private static TradingApi api = (TradingApi) new TradingApiClient(INSTANCE.getBaseUrl(), tokenProvider);
    /**
     * Copy-on-write lets listeners be added or removed while a delivery loop iterates, without a
     * ConcurrentModificationException.
     */
    private static final CopyOnWriteArrayList<TradingListener> listeners = new CopyOnWriteArrayList();

    private TradingRepository() {
    }

    public static final TradingApi getApi(TradingRepository repository) {
        return api;
    }

    public static final Handler getMainHandler(TradingRepository repository) {
        return mainHandler;
    }

    public static final String getTag(TradingRepository repository) {
        return TAG;
    }

    public static final CopyOnWriteArrayList getListeners(TradingRepository repository) {
        return listeners;
    }

    public final void setTokenProvider(Function0<String> value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        // Builds a fresh client with the current base URL and the given supplier. Only api is
        // replaced; the tokenProvider field keeps its earlier value.
        api = (TradingApi) new TradingApiClient(getBaseUrl(), value);
    }

    public static void applyConfig$default(TradingRepository receiver, TradingConfig tradingConfig, boolean fetchConfigs, int mask, Object marker) {
        // Bit 2 of the mask marks fetchConfigs as omitted, so it defaults to true. With mask 2, a
        // passed false still reloads configs; with mask 0, the passed value is kept.
        if ((mask & 2) != 0) {
            fetchConfigs = true;
        }
        receiver.applyConfig(tradingConfig, fetchConfigs);
    }

    public final void applyConfig(TradingConfig config, boolean fetchConfigs) {
        Intrinsics.checkParameterIsNotNull(config, "config");
        submit$default(this, null, new ApplyConfigAction(config, fetchConfigs), 1, null);
    }

    public final void addListener(TradingListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listeners.add(listener);
    }

    public final void removeListener(TradingListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listeners.remove(listener);
    }

    public final void fetchMarketSummaries(Function1<? super List<MarketSummary>, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        submit$default(this, null, new FetchMarketSummariesAction(block), 1, null);
    }

    public final void fetchTradingConfigs(Function1<? super List<TradingConfig>, Unit> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        submit$default(this, null, new FetchTradingConfigsAction(block), 1, null);
    }

    public final void loadMarkets() {
        submit$default(this, null, LoadMarketsAction.INSTANCE, 1, null);
    }

    public final void loadPositions() {
        submit$default(this, null, LoadPositionsAction.INSTANCE, 1, null);
    }

    public final void refreshOrders() {
        submit$default(this, null, RefreshOrdersAction.INSTANCE, 1, null);
    }

    /**
     * Posting the shared RefreshRunnable singleton twice schedules two refreshes, because nothing
     * here removes an earlier pending post.
     */
    public final void refreshAfter(long delayMillis) {
        mainHandler.postDelayed(RefreshRunnable.INSTANCE, delayMillis);
    }

    public final void cancelOrder(Order order) {
        Intrinsics.checkParameterIsNotNull(order, "order");
        submit$default(this, null, new CancelOrderAction(order), 1, null);
    }

    public final void notifyListeners(Function1<? super TradingListener, Unit> func) {
        Intrinsics.checkParameterIsNotNull(func, "func");
        // Listener callbacks always run on the main thread, whichever thread calls this, and in
        // the order the notifications were posted.
        mainHandler.post(new NotifyListenersRunnable(func));
    }

    // Bit 1 of the mask selects the default single-thread executor
    public static Future submit$default(TradingRepository receiver, ExecutorService executorService, Function0 block, int mask, Object marker) {
        // Example: mask 1 replaces whatever executor was passed with singleThreadExecutor. Mask 0
        // passes the given executor through, which must then be non-null.
        if ((mask & 1) != 0) {
            ExecutorService executor = singleThreadExecutor;
            Intrinsics.checkExpressionValueIsNotNull((Object) executor, "singleThreadExecutor");
            executorService = executor;
        }
        return receiver.submit(executorService, block);
    }

    public final Future<?> submit(ExecutorService executor, Function0<Unit> block) {
        Intrinsics.checkParameterIsNotNull(executor, "executor");
        Intrinsics.checkParameterIsNotNull(block, "block");
        // Because the action is wrapped in AsyncTaskRunnable, the returned Future completes
        // normally even when the action throws; failures go to listeners instead.
        Future<?> submit = executor.submit(new AsyncTaskRunnable(block));
        Intrinsics.checkExpressionValueIsNotNull((Object) submit, "executor.submit({\n      …\n            }\n        })");
        return submit;
    }

    public final void selectMarket(Market market) {
        Intrinsics.checkParameterIsNotNull(market, "market");
        submit$default(this, null, new SelectMarketAction(market), 1, null);
    }

    public final void deleteTradingConfig(String marketName) {
        Intrinsics.checkParameterIsNotNull(marketName, "marketName");
        submit$default(this, null, new DeleteTradingConfigAction(marketName), 1, null);
    }

    public final void saveApiKeys(String apiKey, String apiSecret) {
        submit$default(this, null, new SaveApiKeysAction(apiKey, apiSecret), 1, null);
    }

    public final void clearApiKeys() {
        submit$default(this, null, ClearApiKeysAction.INSTANCE, 1, null);
    }

    public final void loadUserDetails() {
        submit$default(this, null, LoadUserDetailsAction.INSTANCE, 1, null);
    }

    private final String getBaseUrl() {
        return (String) baseUrlLazy.getValue();
    }

    /**
     * Empty body. Calling it through INSTANCE loads the class and runs the static setup, including
     * the base URL lookup and client construction.
     */
    public final void ensureInitialized() {
    }
}
