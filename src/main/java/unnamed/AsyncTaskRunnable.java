/*
 * Wraps a queued task so that a Throwable it throws does not escape the executor. The error is
 * logged under the repository tag and turned into an onError notification for every listener.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.util.Log;

final class AsyncTaskRunnable implements Runnable {
    final Function0 block;

    public final void run() {
        try {
            this.block.invoke();
        } catch (Throwable e) {
            // String.valueOf turns a missing message into the text "null" instead of failing the
            // log call.
            Log.e(TradingRepository.getTag(TradingRepository.INSTANCE), String.valueOf(e.getMessage()));
            TradingRepository.INSTANCE.notifyListeners(new NotifyErrorSubscriber(e));
        }
    }

    AsyncTaskRunnable(Function0 block) {
        this.block = block;
    }
}
