/*
 * Saves one trading config through the API on a background task and tells listeners about the
 * saved result. When fetchConfigs is set, it also reloads the full config list and broadcasts it,
 * queued after the saved-config notice.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.melralix.trader.trading.entity.TradingConfig;

import java.util.List;

final class ApplyConfigAction extends Lambda implements Function0 {
    final TradingConfig config;
    final boolean fetchConfigs;

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // Listeners receive the config returned by saveTradingConfig, not the instance passed in.
        TradingConfig saved = TradingRepository.getApi(TradingRepository.INSTANCE).saveTradingConfig(this.config);
        TradingRepository.INSTANCE.notifyListeners(new NotifyConfigAppliedSubscriber(saved));
        if (this.fetchConfigs) {
            List configs = TradingRepository.getApi(TradingRepository.INSTANCE).getTradingConfigs();
            TradingRepository.INSTANCE.notifyListeners(new NotifyConfigsAfterSave(configs));
        }
    }

    ApplyConfigAction(TradingConfig config, boolean fetchConfigs) {
        super(0);
        this.config = config;
        this.fetchConfigs = fetchConfigs;
    }
}
