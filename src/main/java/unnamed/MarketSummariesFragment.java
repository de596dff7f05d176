/*
 * Shows market summaries as a sorted list in which each row has a sparkline, a USD result and a
 * switch that enables trading for that market. onCreateView builds the adapter from two callbacks
 * that are already set at construction, registers a lifecycle observer built from accountListener
 * and LoadSummariesIfEmpty, and wires pull-to-refresh. Summaries reach the adapter through
 * accountListener.onMarketSummariesLoaded or through the fetch callback in LoadSummariesIfEmpty,
 * and both paths end in setSummaries, which sorts by market currency. Tapping a row opens that
 * market's config editor, and toggling its switch changes the config in place and hands it to
 * applyConfig.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.support.v4.app.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.melralix.trader.trading.entity.Market;
import com.melralix.trader.trading.entity.MarketSummary;
import com.melralix.trader.trading.entity.OpenPosition;
import com.melralix.trader.trading.entity.Order;
import com.melralix.trader.trading.entity.TradingConfig;
import com.melralix.trader.trading.entity.UserDetailsResponse;
import com.melralix.trader.trading.ui.BittrexAccountLifecycleObserver;
import com.robinhood.spark.SparkView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class MarketSummariesFragment extends Fragment {
    /**
     * Shared repository singleton: the refresh handler, the load-if-empty fetch and the config
     * save all go through it.
     */
    private final TradingRepository viewModel = TradingRepository.INSTANCE;
    /**
     * Only onMarketSummariesLoaded and onError do any work here; every other event is passed on to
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
        public void onOrdersLoaded(List<Order> orders) {
            TradingListener.Defaults.onOrdersLoaded(this, orders);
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
            // The incoming list is copied into a new ArrayList before it is handed over, and
            // setSummaries then keeps a sorted list built from that copy. The refresh spinner is
            // stopped only after the adapter has been updated.
            adapter.setSummaries(new ArrayList<>((Collection) marketSummaries));
            // The view is looked up through the cache because the listener holds no reference to
            // the root view.
            SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) MarketSummariesFragment.this.findViewCached(R.id.swiperefresh);
            swiperefresh.setRefreshing(false);
        }

        @Override
        public void onError(Throwable e) {
            // An error only ends the refresh indicator, and the list keeps whatever it last
            // showed.
            SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) MarketSummariesFragment.this.findViewCached(R.id.swiperefresh);
            swiperefresh.setRefreshing(false);
        }
    };
    /**
     * Maps Integer view ids to the views found under getView(). It is created on first use and
     * emptied in onDestroyView.
     */
    private HashMap viewCache;
    /**
     * Assigned in onCreateView and read by both accountListener and LoadSummariesIfEmpty.
     */
    private MarketsAdapter adapter;
    /**
     * Both callbacks are assigned in the instance initializer at the end of the class. That runs
     * at construction, so they are set before onCreateView builds the adapter.
     */
    private final Function1<TradingConfig, Unit> onSaveConfig;
    private final Function1<TradingConfig, Unit> onMarketClick;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // The layout is inflated without attaching it to the container, because the returned root
        // is what the fragment framework attaches.
        View root = layoutInflater.inflate(R.layout.markets_fragment_config, container, false);
        // A new adapter is built on every onCreateView, so a recreated view starts with no
        // summaries until a load fills it.
        adapter = new MarketsAdapter(onMarketClick, onSaveConfig);
        RecyclerView rvTradingInfo = (RecyclerView) root.findViewById(R.id.recyclerView);
        // The layout manager and adapter must both be set before the RecyclerView can show any
        // rows.
        rvTradingInfo.setLayoutManager(new LinearLayoutManager(rvTradingInfo.getContext()));
        rvTradingInfo.setAdapter(adapter);
        // The floating button opens the market picker, which is shown as a dialog under the tag
        // "markets_fragment".
        FloatingActionButton addMarket = (FloatingActionButton) root.findViewById(R.id.addMarket);
        addMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                new MarketsFragment().show(getFragmentManager(), "markets_fragment");
            }
        });

        // default-argument mask 2 and null marker: the second argument takes its default value
        getLifecycle().addObserver(new BittrexAccountLifecycleObserver(accountListener, null,
                new LoadSummariesIfEmpty(), 2, null));

        // The refresh listener is set on the freshly inflated root, because findViewCached cannot
        // find views before onCreateView returns.
        SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) root.findViewById(R.id.swiperefresh);
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The fetch result goes to the no-op callback and is dropped. The spinner is
                // cleared only when accountListener receives onMarketSummariesLoaded or onError.
                viewModel.fetchMarketSummaries(NoOpMarketsCallback.INSTANCE);
            }
        });
        return root;
    }

    /**
     * Same memoized lookup as the orders screen: a null getView() returns null without caching.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Called from onDestroyView, so views from a destroyed hierarchy are not handed back for the
     * next one.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Holds one row. bind fills the chart, USD result, name label and trading switch from a
     * summary, and wires the row click and the switch toggle to the two callbacks given at
     * construction.
     */
    static final class MarketViewHolder extends RecyclerView.ViewHolder {
        private MarketSummary marketSummary;
        private final Function1<TradingConfig, Unit> saveConfigCallback;
        private final Function1<TradingConfig, Unit> showTradingConfigCallback;

        public MarketViewHolder(View itemView, Function1<? super TradingConfig, Unit> saveConfigCallback, Function1<? super TradingConfig, Unit> showTradingConfigCallback) {
            super(itemView);

            // The casts only narrow the wildcard types, since the callbacks are only ever invoked
            // with TradingConfig values.
            this.saveConfigCallback = (Function1<TradingConfig, Unit>) (saveConfigCallback);
            this.showTradingConfigCallback = (Function1<TradingConfig, Unit>) (showTradingConfigCallback);
        }

        /**
         * A null summary changes nothing, so a recycled row keeps the views from its previous
         * binding, because every update sits inside the null check.
         */
        public final void bind(MarketSummary marketSummary) {
            this.marketSummary = marketSummary;
            if (marketSummary != null) {
                View view = itemView;
                // The sparkline gets a new data source built from the summary's chart ticks on
                // every bind.
                SparkView chart = (SparkView) view.findViewById(R.id.chart);
                chart.setAdapter(new HistoryTickDataSource(marketSummary.getChartTicks().getTicks()));
                double resultUsd = marketSummary.getResults().getResultUsd().doubleValue();
                // A zero result hides the label with INVISIBLE, which keeps its layout space
                // instead of collapsing it.
                if (resultUsd == 0.0) {
                    TextView openPositionsUsdResult = (TextView) view.findViewById(R.id.openPositionsUsdResult);
                    openPositionsUsdResult.setVisibility(View.INVISIBLE);
                } else {
                    TextView openPositionsUsdResult2 = (TextView) view.findViewById(R.id.openPositionsUsdResult);
                    openPositionsUsdResult2.setVisibility(View.VISIBLE);
                    // The result is rounded to 0 decimal places and printed with toPlainString,
                    // which avoids exponent form: a rounded value of 1E+3 is shown as "1000$", not
                    // "1E+3$".
                    String result = MiscUtilsKt.roundTo(marketSummary.getResults().getResultUsd(), 0).toPlainString() + "$";
                    ((TextView) view.findViewById(R.id.openPositionsUsdResult)).setText((CharSequence) result);
                    double resultUsd2 = marketSummary.getResults().getResultUsd().doubleValue();
                    // Only non-zero results reach this point, so the profit color here means
                    // strictly positive and the other color strictly negative.
                    boolean isNonNegative = resultUsd2 >= 0.0;
                    int color = isNonNegative ? R.color.profit_color : R.color.non_profit_color;
                    TextView textView = (TextView) view.findViewById(R.id.openPositionsUsdResult);
                    Context context = view.getContext();
                    textView.setTextColor(context.getResources().getColor(color));
                }
                Switch tradingSwitcher = (Switch) view.findViewById(R.id.tradingSwitcher);
                // The previous listener is removed before setChecked below. Otherwise, restoring
                // the checked state on a recycled row would fire the old row's listener and save
                // that row's config.
                tradingSwitcher.setOnCheckedChangeListener(null);

                TextView marketNameLabel = (TextView) view.findViewById(R.id.marketNameLabel);
                marketNameLabel.setText((CharSequence) marketSummary.getTradingConfig().getMarketName());

                // Each bind installs a new click handler that captures this summary, so a recycled
                // row opens the config of the market it currently shows.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        showTradingConfigCallback.invoke(marketSummary.getTradingConfig());
                    }
                });

                tradingSwitcher = (Switch) view.findViewById(R.id.tradingSwitcher);
                // The switch is set while it has no listener, so showing the stored enabled state
                // does not trigger a save.
                tradingSwitcher.setChecked(marketSummary.getTradingConfig().getEnabled());

                ((Switch) view.findViewById(R.id.tradingSwitcher)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        Function1 callback = saveConfigCallback;
                        TradingConfig config = marketSummary.getTradingConfig();
                        // The summary's own config object is changed in place, so the summary held
                        // by the adapter already carries the new enabled flag when the callback
                        // runs.
                        config.setEnabled(isChecked);

                        // saveConfigCallback is the fragment's onSaveConfig, which passes the
                        // changed config to applyConfig.
                        callback.invoke(config);
                    }
                });
            }
        }
    }

    /**
     * Holds summaries in the form returned by sortedWith in setSummaries. The list starts empty, so
     * there are no rows until the first load.
     */
    static final class MarketsAdapter extends RecyclerView.Adapter {
        /**
         * Always replaced as a whole by setSummaries and never edited in place; getItemCount and
         * bindPosition both read it.
         */
        private List<MarketSummary> marketSummaries;
        private final Function1<TradingConfig, Unit> clickMarketCallback;
        private final Function1<TradingConfig, Unit> saveConfigCallback;

        public MarketsAdapter(Function1<? super TradingConfig, Unit> clickMarketCallback, Function1<? super TradingConfig, Unit> saveConfigCallback) {
            super();

            this.clickMarketCallback = (Function1<TradingConfig, Unit>) (clickMarketCallback);
            this.saveConfigCallback = (Function1<TradingConfig, Unit>) (saveConfigCallback);
            this.marketSummaries = new ArrayList();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Delegates to the typed creator, so every holder this adapter creates is a
            // MarketViewHolder, which is what the cast in onBindViewHolder relies on.
            return onCreateItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPosition((MarketViewHolder) holder, position);
        }

        public MarketViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_market_info, parent, false);
            // The arguments go in a different order from this adapter's constructor: save callback
            // first, then click callback, matching MarketViewHolder's parameters.
            return new MarketViewHolder(view, saveConfigCallback, clickMarketCallback);
        }

        public void bindPosition(MarketViewHolder holder, int position) {
            // The position indexes the sorted list, so rows appear in market-currency order.
            MarketSummary marketSummary = marketSummaries.get(position);
            holder.bind(marketSummary);
        }

        public final List<MarketSummary> getSummaries() {
            // LoadSummariesIfEmpty checks this list for emptiness to decide whether to fetch.
            return marketSummaries;
        }

        public final void setSummaries(List<MarketSummary> value) {
            // sortedWith returns a new list, so the caller's list is neither sorted in place nor
            // kept. An empty input leaves the adapter with no rows.
            this.marketSummaries = (CollectionsKt.sortedWith(value, new MarketCurrencyComparator()));

            // This is a full refresh: every visible row is rebound and there are no per-item
            // change animations.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return marketSummaries.size();
        }
    }

    /**
     * A no-argument callback given to the lifecycle observer. It fetches summaries only while the
     * adapter holds none, so a list that is already filled is not fetched again.
     */
    public final class LoadSummariesIfEmpty extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            loadIfEmpty();
            return Unit.INSTANCE;
        }

        public final void loadIfEmpty() {
            if (adapter.getSummaries().isEmpty()) {
                // The result is written straight to the adapter, without the copy made in
                // onMarketSummariesLoaded and without touching the refresh spinner.
                viewModel.fetchMarketSummaries(new SetSummariesCallback());
            }
        }

        LoadSummariesIfEmpty() {
            // Arity 0 for Kotlin's Lambda base, matching Function0.
            super(0);
        }

        public final class SetSummariesCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // The untyped invoke casts its argument to a summary list, so the fetch must
                // deliver a List of MarketSummary.
                accept((List<MarketSummary>) o);
                return Unit.INSTANCE;
            }

            public final void accept(List<MarketSummary> marketSummaries) {
                adapter.setSummaries(marketSummaries);
            }

            SetSummariesCallback() {
                // Arity 1 for Kotlin's Lambda base, matching Function1.
                super(1);
            }
        }
    }

    /**
     * Backs onSaveConfig. A switch toggle in a row arrives here with the config's enabled flag
     * already updated.
     */
    final class ApplyConfigCallback extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            save((TradingConfig) o);
            return Unit.INSTANCE;
        }

        public final void save(TradingConfig it) {
            // The second argument is passed as false on every toggle save.
            viewModel.applyConfig(it, false);
        }

        ApplyConfigCallback() {
            super(1);
        }
    }

    /**
     * Backs onMarketClick and is invoked when a whole row is tapped.
     */
    final class OpenConfigCallback extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            open((TradingConfig) o);
            return Unit.INSTANCE;
        }

        /**
         * Opens the editor for the clicked market's config, tagged with the fragment's own getTag()
         * value.
         */
        public final void open(TradingConfig config) {
            TradingConfigFragment fragment =
                    TradingConfigFragment.Companion.newInstance(config);

            fragment.show(MarketSummariesFragment.this.getFragmentManager(), fragment.getTag());
        }

        OpenConfigCallback() {
            super(1);
        }
    }

    {
        // Instance initializer: these are the fields that onCreateView passes to MarketsAdapter.
        onSaveConfig = (Function1) new ApplyConfigCallback();
        onMarketClick = (Function1) new OpenConfigCallback();
    }
}
