/*
 * Cancels one order by its UUID on the worker thread, then schedules a later reload of the order
 * list.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.melralix.trader.trading.entity.Order;

final class CancelOrderAction extends Lambda implements Function0 {
    final Order order;

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        TradingRepository.getApi(TradingRepository.INSTANCE).cancelOrder(this.order.getUuid());
        // Orders are reloaded 4000 ms after the cancel call returns, through a delayed main-thread
        // post that then queues refreshOrders.
        TradingRepository.INSTANCE.refreshAfter(4000);
    }

    CancelOrderAction(Order order) {
        super(0);
        this.order = order;
    }
}
