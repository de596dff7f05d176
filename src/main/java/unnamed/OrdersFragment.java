/*
 * Shows the user's orders in a pull-to-refresh list backed by the shared repository. onCreateView
 * builds the adapter, calls ensureInitialized on the repository, then registers a lifecycle
 * observer built from accountListener and RefreshOrdersIfEmpty. Orders reach the list through
 * accountListener.onOrdersLoaded, which also stops the refresh spinner, as onError does. A pull
 * always calls refreshOrders, while RefreshOrdersIfEmpty calls it only while the adapter holds no
 * orders.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.support.v4.app.Fragment;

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

public final class OrdersFragment extends Fragment {
    private final TradingRepository viewModel = TradingRepository.INSTANCE;
    /**
     * Only onOrdersLoaded and onError do any work here; every other event is passed on to
     * TradingListener.Defaults.
     */
    private final TradingListener accountListener = new TradingListener() {
        @Override
        public void onReset() {
            TradingListener.Defaults.onReset(this);
        }

        @Override
        public void onConfigLoaded(TradingConfig config) {
            TradingListener.Defaults.onConfigLoaded(this, config);
        }

        @Override
        public void onUserLoaded(UserDetailsResponse user) {
            TradingListener.Defaults.onUserLoaded(this, user);
        }

        @Override
        public void onPositionsLoaded(List<OpenPosition> list) {
            TradingListener.Defaults.onPositionsLoaded(this, list);
        }

        @Override
        public void onMarketsLoaded(List<Market> list) {
            TradingListener.Defaults.onMarketsLoaded(this, list);
        }

        @Override
        public void onConfigsLoaded(List<TradingConfig> configs) {
            TradingListener.Defaults.onConfigsLoaded(this, configs);
        }

        @Override
        public void onMarketSummariesLoaded(List<MarketSummary> marketSummaries) {
            TradingListener.Defaults.onMarketSummariesLoaded(this, marketSummaries);
        }

        @Override
        public void onOrdersLoaded(List<Order> orders) {
            // The orders are handed to the adapter before the refresh spinner is stopped.
            adapter.setOrders(orders);
            SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) findViewCached(R.id.swiperefresh);
            swiperefresh.setRefreshing(false);
        }

        @Override
        public void onError(Throwable e) {
            // An error only ends the refresh indicator, and the orders already listed stay on
            // screen.
            SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) OrdersFragment.this.findViewCached(R.id.swiperefresh);
            swiperefresh.setRefreshing(false);
        }
    };
    /**
     * The id-to-view map behind findViewCached. It is created on first use and cleared when the
     * view is destroyed.
     */
    private HashMap viewCache;
    private OrderAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.trading_fragment, container, false);

        // A new adapter is built on every onCreateView, so a recreated view starts with no orders,
        // and RefreshOrdersIfEmpty will then refresh.
        adapter = new OrderAdapter(viewModel);
        RecyclerView rvTradingInfo = (RecyclerView) root.findViewById(R.id.recyclerView);
        rvTradingInfo.setLayoutManager(new LinearLayoutManager(rvTradingInfo.getContext()));
        rvTradingInfo.setAdapter(adapter);

        // The repository is initialized before the lifecycle observer is added below.
        viewModel.ensureInitialized();

        // default-argument mask 4 and null marker: the third argument takes its default value
        getLifecycle().addObserver(new BittrexAccountLifecycleObserver(accountListener,
                new RefreshOrdersIfEmpty(), null, 4, null));

        SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) root.findViewById(R.id.swiperefresh);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A pull always refreshes, unlike RefreshOrdersIfEmpty. The spinner is cleared
                // when onOrdersLoaded or onError arrives.
                viewModel.refreshOrders();
            }
        });
        return root;
    }

    /**
     * Memoizes findViewById lookups by id. When getView() is null, nothing is cached and null is
     * returned. A null lookup result is stored, but it reads back as null, so that id is searched
     * again on the next call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * The map is emptied rather than dropped, so it is reused once a new view exists.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Cached views are dropped after super.onDestroyView(), so later lookups search the current view
     * instead of returning views found earlier.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Given to the lifecycle observer as its second argument. It refreshes only while the adapter
     * lists no orders, so a filled list is not reloaded.
     */
    public final class RefreshOrdersIfEmpty extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            refreshIfEmpty();
            return Unit.INSTANCE;
        }

        public final void refreshIfEmpty() {
            if (adapter.getOrders().isEmpty()) {
                viewModel.refreshOrders();
            }
        }

        RefreshOrdersIfEmpty() {
            // Arity 0 for Kotlin's Lambda base, matching Function0.
            super(0);
        }
    }
}
