/*
 * Displays the user's open positions in a pull-to-refresh list. onCreateView builds the adapter,
 * attaches it to the RecyclerView, makes sure the shared repository is initialized, and registers
 * a lifecycle observer that carries a listener and a reload callback. Results arrive through the
 * listener: loaded positions replace the adapter's list, and both success and error stop the
 * refresh spinner. Views used from those callbacks are found through a per-view cache that is
 * emptied when the view is destroyed.
 */
package unnamed;

import kotlin.Unit;

import android.support.v4.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melralix.trader.trading.entity.Market;
import com.melralix.trader.trading.entity.MarketSummary;
import com.melralix.trader.trading.entity.OpenPosition;
import com.melralix.trader.trading.entity.Order;
import com.melralix.trader.trading.entity.TradingConfig;
import com.melralix.trader.trading.entity.UserDetailsResponse;
import com.melralix.trader.trading.ui.BittrexAccountLifecycleObserver;

import java.util.HashMap;
import java.util.List;

public final class PositionsFragment extends Fragment {
    /**
     * Maps view ids to views found in the current layout; it is created lazily and emptied in
     * onDestroyView so views from a destroyed layout are not returned.
     */
    private HashMap viewCache;
    /**
     * Set in onCreateView; reads before then go through requireAdapter, which throws.
     */
    private OpenPositionsAdapter adapter;
    /**
     * Listener passed to the lifecycle observer; only positions and errors are handled here, and
     * every other event is forwarded to the TradingListener defaults.
     */
    private final TradingListener observer = new TradingListener() {
        @Override
        public void onReset() {
            TradingListener.Defaults.onReset(this);
        }

        @Override
        public void onConfigLoaded(TradingConfig config) {
            Intrinsics.checkParameterIsNotNull(config, "config");
            TradingListener.Defaults.onConfigLoaded(this, config);
        }

        @Override
        public void onUserLoaded(UserDetailsResponse user) {
            Intrinsics.checkParameterIsNotNull(user, "user");
            TradingListener.Defaults.onUserLoaded(this, user);
        }

        @Override
        public void onOrdersLoaded(List<Order> orders) {
            Intrinsics.checkParameterIsNotNull(orders, "orders");
            TradingListener.Defaults.onOrdersLoaded(this, orders);
        }

        @Override
        public void onMarketsLoaded(List<Market> markets) {
            Intrinsics.checkParameterIsNotNull(markets, "markets");
            TradingListener.Defaults.onMarketsLoaded(this, markets);
        }

        @Override
        public void onConfigsLoaded(List<TradingConfig> configs) {
            Intrinsics.checkParameterIsNotNull(configs, "configs");
            TradingListener.Defaults.onConfigsLoaded(this, configs);
        }

        @Override
        public void onMarketSummariesLoaded(List<MarketSummary> marketSummaries) {
            Intrinsics.checkParameterIsNotNull(marketSummaries, "marketSummaries");
            TradingListener.Defaults.onMarketSummariesLoaded(this, marketSummaries);
        }

        @Override
        public void onPositionsLoaded(List<OpenPosition> positions) {
            Intrinsics.checkParameterIsNotNull(positions, "positions");
            requireAdapter(PositionsFragment.this).setPositions(positions);
            // If the fragment's view no longer exists, findViewCached returns null and the check
            // below throws.
            SwipeRefreshLayout swipeRefresh =
                    (SwipeRefreshLayout) PositionsFragment.this.findViewCached(R.id.swiperefresh);
            Intrinsics.checkExpressionValueIsNotNull(swipeRefresh, "swiperefresh");
            swipeRefresh.setRefreshing(false);
        }

        @Override
        public void onError(Throwable e) {
            Intrinsics.checkParameterIsNotNull(e, "e");
            // Errors are not shown to the user here; the only effect is stopping the refresh
            // spinner.
            SwipeRefreshLayout swipeRefresh =
                    (SwipeRefreshLayout) PositionsFragment.this.findViewCached(R.id.swiperefresh);
            Intrinsics.checkExpressionValueIsNotNull(swipeRefresh, "swiperefresh");
            swipeRefresh.setRefreshing(false);
        }
    };
    /**
     * The same repository singleton that the adapter and the refresh actions use.
     */
    private final TradingRepository viewModel = TradingRepository.INSTANCE;

    /**
     * Used by the listener and the lambdas; throws the uninitialized-property exception if
     * onCreateView has not yet created the adapter.
     */
    public static final OpenPositionsAdapter requireAdapter(PositionsFragment fragment) {
        OpenPositionsAdapter adapter = fragment.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return adapter;
    }

    public static final TradingRepository getViewModel(PositionsFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_positions, container, false);
        // A new adapter is made on each view creation, so it starts empty every time.
        this.adapter = new OpenPositionsAdapter(this.viewModel);
        Intrinsics.checkExpressionValueIsNotNull(root, "root");
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        OpenPositionsAdapter openPositionsAdapter = this.adapter;
        if (openPositionsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView.setAdapter(openPositionsAdapter);
        // Runs before the observer is registered, so the repository is set up before the reload
        // callback can call loadPositions.
        this.viewModel.ensureInitialized();
        getLifecycle().addObserver(new BittrexAccountLifecycleObserver(this.observer, () -> {
            // Only reload when no positions are shown yet
            if (requireAdapter(this).getPositions().isEmpty()) {
                getViewModel(this).loadPositions();
            }
            // Kotlin function callbacks must return Unit.INSTANCE.
            return Unit.INSTANCE;
        }, null, 4, null));
        ((SwipeRefreshLayout) root.findViewById(R.id.swiperefresh))
                .setOnRefreshListener(() -> getViewModel(this).loadPositions());
        return root;
    }

    /**
     * Lookups are keyed by view id. When getView() is null, this returns null and caches nothing.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id that is absent from the layout is looked up
        // again on every call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Empties the cache but keeps the map; does nothing if no lookup has happened yet.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView drops references to the old layout's views, so the
        // next view creation looks them up again.
        clearViewCache();
    }
}
