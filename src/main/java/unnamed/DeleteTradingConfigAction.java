/*
 * Kotlin no-argument function object that removes one market's trading config through the
 * repository's API, then asks the repository for fresh configs and market summaries.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeleteTradingConfigAction extends Lambda implements Function0 {
    /**
     * Set only in the constructor and read by execute.
     */
    final String marketName;

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    /**
     * Calls deleteTradingConfig for this name, then queues config and summary fetches. Their
     * callbacks ignore the results.
     */
    public final void execute() {
        TradingRepository.getApi(TradingRepository.INSTANCE).deleteTradingConfig(this.marketName);
        TradingRepository.INSTANCE.fetchTradingConfigs(IgnoreTradingConfigsForName.INSTANCE);
        TradingRepository.INSTANCE.fetchMarketSummaries(IgnoreMarketSummariesForName.INSTANCE);
    }

    DeleteTradingConfigAction(String marketName) {
        // Arity 0 matches Function0.
        super(0);
        this.marketName = marketName;
    }
}
