/*
 * Fetches open positions from the API and broadcasts them through onPositionsLoaded on the main
 * thread. An API failure reaches listeners as onError through the task wrapper.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class LoadPositionsAction extends Lambda implements Function0 {
    public static final LoadPositionsAction INSTANCE = new LoadPositionsAction();

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        List positions = TradingRepository.getApi(TradingRepository.INSTANCE).getOpenPositions();
        TradingRepository.INSTANCE.notifyListeners(new NotifyPositionsSubscriber(positions));
    }

    LoadPositionsAction() {
        super(0);
    }
}
