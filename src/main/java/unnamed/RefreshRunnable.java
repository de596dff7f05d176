/*
 * Main-thread runnable posted by refreshAfter that only queues an order refresh on the worker
 * executor.
 */
package unnamed;

final class RefreshRunnable implements Runnable {
    public static final RefreshRunnable INSTANCE = new RefreshRunnable();

    public final void run() {
        TradingRepository.INSTANCE.refreshOrders();
    }

    RefreshRunnable() {
    }
}
