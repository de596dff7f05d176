package unnamed;

/**
 * Runs the callback and discards its result after the check below.
 */
final class CallbackRunnable implements Runnable {
    private final ceg<?> callback;

    CallbackRunnable(ceg<?> callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object result = this.callback.a();
        cfj.a(result, "invoke(...)");
    }
}
