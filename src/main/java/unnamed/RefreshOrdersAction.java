/*
 * Fetches the current orders and broadcasts them. refreshOrders queues it directly, and after a
 * cancel it is also queued through the delayed RefreshRunnable path.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class RefreshOrdersAction extends Lambda implements Function0 {
    public static final RefreshOrdersAction INSTANCE = new RefreshOrdersAction();

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        List orders = TradingRepository.getApi(TradingRepository.INSTANCE).getOrders();
        TradingRepository.INSTANCE.notifyListeners(new NotifyOrdersSubscriber(orders));
    }

    RefreshOrdersAction() {
        super(0);
    }
}
