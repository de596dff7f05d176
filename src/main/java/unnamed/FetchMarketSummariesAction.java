/*
 * Fetches market summaries on the worker thread. It hands them to the caller's block on the main
 * thread, then broadcasts the same list to listeners through onMarketSummariesLoaded.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class FetchMarketSummariesAction extends Lambda implements Function0 {
    final Function1 block;

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        final List summaries = TradingRepository.getApi(TradingRepository.INSTANCE).getMarketSummaries();
        // The block is posted before the listener notice, and both go through the same main
        // handler, so the caller sees the list first.
        TradingRepository.getMainHandler(TradingRepository.INSTANCE).post(new Runnable() {
            public final void run() {
                FetchMarketSummariesAction.this.block.invoke(summaries);
            }
        });
        TradingRepository.INSTANCE.notifyListeners(new NotifySummariesSubscriber(summaries));
    }

    FetchMarketSummariesAction(Function1 oneArgBlock) {
        super(0);
        this.block = oneArgBlock;
    }
}
