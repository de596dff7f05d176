package unnamed;

import com.melralix.trader.trading.entity.Market;
import com.melralix.trader.trading.entity.MarketSummary;
import com.melralix.trader.trading.entity.OpenPosition;
import com.melralix.trader.trading.entity.Order;
import com.melralix.trader.trading.entity.TradingConfig;
import com.melralix.trader.trading.entity.UserDetailsResponse;

import java.util.List;

/**
 * Callbacks for the result of each trading data load, plus reset and error reporting.
 */
public interface TradingListener {
	void onReset();
	void onConfigLoaded(TradingConfig config);
	void onUserLoaded(UserDetailsResponse user);
	void onError(Throwable e);
	void onOrdersLoaded(List<Order> orders);
	void onPositionsLoaded(List<OpenPosition> positions);
	void onMarketsLoaded(List<Market> markets);
	void onConfigsLoaded(List<TradingConfig> configs);
	void onMarketSummariesLoaded(List<MarketSummary> marketSummaries);

	/**
	 * Default (no-op) implementations of the callbacks; they only check their arguments for null.
	 */
	public final class Defaults {
		/**
		 * Each helper takes the listener first but never uses it; onReset has no argument, so it
		 * does nothing.
		 */
		public static void onReset(TradingListener listener) {}
		/**
		 * The other helpers only pass their single argument, with its parameter name, to cfj.b.
		 */
		public static void onConfigLoaded(TradingListener listener, TradingConfig config) {
			cfj.b(config, "config");
		}

		public static void onUserLoaded(TradingListener listener, UserDetailsResponse user) {
			cfj.b(user, "user");
		}

		public static void onError(TradingListener listener, Throwable e) {
			cfj.b(e, "e");
		}

		public static void onOrdersLoaded(TradingListener listener, List<Order> orders) {
			cfj.b(orders, "orders");
		}

		public static void onPositionsLoaded(TradingListener listener, List<OpenPosition> positions) {
			cfj.b(positions, "positions");
		}

		public static void onMarketsLoaded(TradingListener listener, List<Market> markets) {
			cfj.b(markets, "markets");
		}

		public static void onConfigsLoaded(TradingListener listener, List<TradingConfig> configs) {
			cfj.b(configs, "configs");
		}

		public static void onMarketSummariesLoaded(TradingListener listener, List<MarketSummary> marketSummaries){
			cfj.b(marketSummaries, "marketSummaries");
		}
	}
}
