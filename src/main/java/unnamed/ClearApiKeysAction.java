/*
 * Clears the stored API key pair by passing null for both values, then asks for fresh user
 * details.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClearApiKeysAction extends Lambda implements Function0 {
    public static final ClearApiKeysAction INSTANCE = new ClearApiKeysAction();

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        TradingRepository.getApi(TradingRepository.INSTANCE).updateApiKeys(null, null);
        // loadUserDetails only queues a new task on the same single-thread executor, so that task
        // runs after this one returns.
        TradingRepository.INSTANCE.loadUserDetails();
    }

    ClearApiKeysAction() {
        super(0);
    }
}
