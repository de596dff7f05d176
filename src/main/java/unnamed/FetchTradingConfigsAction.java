/*
 * Fetches all trading configs on the worker thread. It passes the list to the caller's block on
 * the main thread, then broadcasts it to listeners as onConfigsLoaded.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class FetchTradingConfigsAction extends Lambda implements Function0 {
    final Function1 block;

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        final List configs = TradingRepository.getApi(TradingRepository.INSTANCE).getTradingConfigs();
        // Both posts share one main-thread handler, so the block runs before listeners receive the
        // same list instance.
        TradingRepository.getMainHandler(TradingRepository.INSTANCE).post(new Runnable() {
            public final void run() {
                FetchTradingConfigsAction.this.block.invoke(configs);
            }
        });
        TradingRepository.INSTANCE.notifyListeners(new NotifyConfigsSubscriber(configs));
    }

    FetchTradingConfigsAction(Function1 oneArgBlock) {
        super(0);
        this.block = oneArgBlock;
    }
}
