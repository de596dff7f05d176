/*
 * Runs on the main thread and applies one callback to every registered listener in list order.
 * Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during delivery
 * do not disturb this pass.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

final class NotifyListenersRunnable implements Runnable {
    final Function1 func;

    public final void run() {
        Iterator it = TradingRepository.getListeners(TradingRepository.INSTANCE).iterator();
        while (it.hasNext()) {
            TradingListener next = (TradingListener) it.next();
            Intrinsics.checkExpressionValueIsNotNull(next, "it");
            this.func.invoke(next);
        }
    }

    NotifyListenersRunnable(Function1 oneArgBlock) {
        this.func = oneArgBlock;
    }
}
