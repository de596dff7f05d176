/*
 * Creates a trading config for the chosen market's name. It then queues a reload of all configs
 * and market summaries with no-op callbacks, so only listeners act on the results.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.melralix.trader.trading.entity.Market;

final class SelectMarketAction extends Lambda implements Function0 {
    final Market market;

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        TradingRepository.getApi(TradingRepository.INSTANCE).createTradingConfig(this.market.getMarketName());
        // These calls submit new tasks to the same single-thread executor, so those tasks start
        // only after this one finishes.
        TradingRepository.INSTANCE.fetchTradingConfigs(IgnoreTradingConfigsForMarket.INSTANCE);
        TradingRepository.INSTANCE.fetchMarketSummaries(IgnoreMarketSummariesForMarket.INSTANCE);
    }

    SelectMarketAction(Market market) {
        super(0);
        this.market = market;
    }
}
