/*
 * Declares callbacks for trading events: a reset, an error, and the loading of a config, user
 * details, orders, positions, markets, configs and market summaries. Each callback has a default
 * body that forwards to a matching static helper in the nested Defaults class, passing the
 * listener itself plus the argument. The helpers do nothing beyond a null check, so an implementer
 * overrides only the events it reacts to and inherits the rest.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.melralix.trader.trading.entity.Market;
import com.melralix.trader.trading.entity.MarketSummary;
import com.melralix.trader.trading.entity.OpenPosition;
import com.melralix.trader.trading.entity.Order;
import com.melralix.trader.trading.entity.TradingConfig;
import com.melralix.trader.trading.entity.UserDetailsResponse;

import java.util.List;

public interface TradingListener {
	/**
	 * onReset carries no data, so its default passes only the listener and has nothing to check.
	 */
	default void onReset() { Defaults.onReset(this); }
	default void onConfigLoaded(TradingConfig config) { Defaults.onConfigLoaded(this, config); }
	default void onUserLoaded(UserDetailsResponse user) { Defaults.onUserLoaded(this, user); }
	/**
	 * An implementation that keeps a default still throws when handed a null argument, because the
	 * helper's check runs first; overriding the method removes that check.
	 */
	default void onError(Throwable e) { Defaults.onError(this, e); }
	default void onOrdersLoaded(List<Order> orders) { Defaults.onOrdersLoaded(this, orders); }
	default void onPositionsLoaded(List<OpenPosition> positions) { Defaults.onPositionsLoaded(this, positions); }
	default void onMarketsLoaded(List<Market> markets) { Defaults.onMarketsLoaded(this, markets); }
	default void onConfigsLoaded(List<TradingConfig> configs) { Defaults.onConfigsLoaded(this, configs); }
	default void onMarketSummariesLoaded(List<MarketSummary> marketSummaries) { Defaults.onMarketSummariesLoaded(this, marketSummaries); }

	/**
	 * Default (no-op) implementations of the callbacks; they only check their arguments for null.
	 */
	public final class Defaults {
		public static void onReset(TradingListener listener) {}
		/**
		 * The other helpers only pass their single argument, with its name, to checkParameterIsNotNull.
		 */
		public static void onConfigLoaded(TradingListener listener, TradingConfig config) {
			Intrinsics.checkParameterIsNotNull(config, "config");
		}

		public static void onUserLoaded(TradingListener listener, UserDetailsResponse user) {
			Intrinsics.checkParameterIsNotNull(user, "user");
		}

		public static void onError(TradingListener listener, Throwable e) {
			Intrinsics.checkParameterIsNotNull(e, "e");
		}

		public static void onOrdersLoaded(TradingListener listener, List<Order> orders) {
			Intrinsics.checkParameterIsNotNull(orders, "orders");
		}

		public static void onPositionsLoaded(TradingListener listener, List<OpenPosition> positions) {
			Intrinsics.checkParameterIsNotNull(positions, "positions");
		}

		public static void onMarketsLoaded(TradingListener listener, List<Market> markets) {
			Intrinsics.checkParameterIsNotNull(markets, "markets");
		}

		public static void onConfigsLoaded(TradingListener listener, List<TradingConfig> configs) {
			Intrinsics.checkParameterIsNotNull(configs, "configs");
		}

		/**
		 * An empty list passes the check, and like every other helper this one returns without
		 * touching its argument.
		 */
		public static void onMarketSummariesLoaded(TradingListener listener, List<MarketSummary> marketSummaries){
			Intrinsics.checkParameterIsNotNull(marketSummaries, "marketSummaries");
		}
	}
}
