/*
 * Main trading screen: a three-page ViewPager shows market summaries, open positions and open
 * orders, and the options menu opens the user-details screen. onCreate attaches an
 * AuthLifecycleObserver and a BittrexAccountLifecycleObserver. The second one registers
 * tradingListener while the activity is resumed and reloads user details through
 * RefreshTradingAction. When loaded details show no Bittrex keys, the listener sends the user to
 * UserDetailsActivity, and repository errors appear as short toasts. Views are found through a
 * per-id cache that is built lazily.
 */
package com.melralix.trader.trading.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.melralix.trader.auth.ui.AuthLifecycleObserver;
import com.melralix.trader.trading.entity.Market;
import com.melralix.trader.trading.entity.MarketSummary;
import com.melralix.trader.trading.entity.OpenPosition;
import com.melralix.trader.trading.entity.Order;
import com.melralix.trader.trading.entity.TradingConfig;
import com.melralix.trader.trading.entity.UserDetailsResponse;
import com.melralix.trader.user.UserDetailsActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.arch.lifecycle.LifecycleObserver;
import unnamed.MarketSummariesFragment;
import unnamed.OrdersFragment;
import android.support.v4.view.PagerAdapter;
import unnamed.PositionsFragment;
import unnamed.R;
import unnamed.ResourceIds;
import unnamed.TradingListener;

public final class MainActivity extends AppCompatActivity {
    /**
     * Created lazily in findCachedView, it maps a view id to the View found for it.
     */
    private HashMap viewCache;
    /**
     * Only onUserLoaded and onError act on this screen; every other callback delegates to the
     * TradingListener defaults.
     */
    private final TradingListener tradingListener = new TradingListener() {
        @Override
        public void onReset() {
            TradingListener.Defaults.onReset(this);
        }

        @Override
        public void onConfigLoaded(@NotNull TradingConfig config) {
            TradingListener.Defaults.onConfigLoaded(this, config);
        }

        @Override
        public void onOrdersLoaded(@NotNull List<Order> orders) {
            TradingListener.Defaults.onOrdersLoaded(this, orders);
        }

        @Override
        public void onPositionsLoaded(@NotNull List<OpenPosition> positions) {
            TradingListener.Defaults.onPositionsLoaded(this, positions);
        }

        @Override
        public void onMarketsLoaded(@NotNull List<Market> list) {
            TradingListener.Defaults.onMarketsLoaded(this, list);
        }

        @Override
        public void onConfigsLoaded(@NotNull List<TradingConfig> configs) {
            TradingListener.Defaults.onConfigsLoaded(this, configs);
        }

        @Override
        public void onMarketSummariesLoaded(@NotNull List<MarketSummary> marketSummaries) {
            TradingListener.Defaults.onMarketSummariesLoaded(this, marketSummaries);
        }

        @Override
        public void onUserLoaded(@NotNull UserDetailsResponse user) {
            // Each load that reports no Bittrex keys starts a new UserDetailsActivity.
            if (false == user.getBittrexKeysSet()) {
                final Intent i = new Intent((Context) MainActivity.this, UserDetailsActivity.class);
                MainActivity.this.startActivity(i);
            }

        }

        @Override
        public void onError(@NotNull Throwable e) {
            Toast.makeText((Context) MainActivity.this, (CharSequence) e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) this.findCachedView(ResourceIds.Id.pager);
        Intrinsics.checkExpressionValueIsNotNull(pager, "pager");
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        // The adapter gets the support FragmentManager, so its pages are held as fragments of this
        // activity.
        pager.setAdapter((PagerAdapter) (new MainActivity.MainPagerAdapter(fragmentManager)));
        // This second lookup is served from viewCache.
        pager = (ViewPager) this.findCachedView(ResourceIds.Id.pager);
        Intrinsics.checkExpressionValueIsNotNull(pager, "pager");
        // With three pages, a limit of 2 keeps every page alive: from page 0, pages 1 and 2 both
        // lie within two positions.
        pager.setOffscreenPageLimit(2);
        this.getLifecycle().addObserver((LifecycleObserver) (new AuthLifecycleObserver(null, null, 3, null)));
        Function0 keysCheckAction = RefreshTradingAction.INSTANCE;
        // Mask 2 swaps in the no-op resume action but keeps RefreshTradingAction as the keys
        // check. As a result, user details are requested on resume and whenever AuthManager calls
        // onStart.
        this.getLifecycle().addObserver(new BittrexAccountLifecycleObserver(this.tradingListener, null, keysCheckAction, 2, null));
    }

    @Override
    public boolean onCreateOptionsMenu(@NotNull Menu menu) {
        this.getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item.getItemId() == ResourceIds.Id.action_user_details) {
            this.startActivity(new Intent((Context) this, UserDetailsActivity.class));
        }

        // Returns true for every item, including items other than action_user_details.
        return true;
    }

    /**
     * Looks a view up once and stores it by id. A null result is stored too, but get then returns
     * null again, so the lookup is retried on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Holds three fixed pages built in the constructor. fragments and titles are parallel lists,
     * so one index gives both a page and its tab title.
     */
    static final class MainPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList fragments;
        private final ArrayList titles;

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return (CharSequence) this.getTitle(position);
        }

        @Override
        @Nullable
        public Fragment getItem(int position) {
            return (Fragment) this.fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from fragments alone, so titles must stay the same length or
            // getPageTitle throws for the missing index.
            return this.fragments.size();
        }

        @NotNull
        public String getTitle(int position) {
            return (String) this.titles.get(position);
        }

        public MainPagerAdapter(@NotNull FragmentManager fm) {
            super(fm);
            Intrinsics.checkParameterIsNotNull(fm, "fm");
            this.fragments = new ArrayList();
            this.titles = new ArrayList();
            // The order of these adds sets the tab order: 0 markets, 1 positions, 2 orders.
            this.fragments.add(new MarketSummariesFragment());
            this.titles.add("MARKETS");
            this.fragments.add(new PositionsFragment());
            this.titles.add("OPEN POSITIONS");
            this.fragments.add(new OrdersFragment());
            this.titles.add("OPEN ORDERS");
        }
    }
}
