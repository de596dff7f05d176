/*
 * Placeholder token supplier that always returns the fixed string "not_set". TradingRepository
 * builds its first API client with it until setTokenProvider supplies another.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UnsetTokenSupplier extends Lambda implements Function0 {
    public static final UnsetTokenSupplier INSTANCE = new UnsetTokenSupplier();

    @Override
    public Object invoke() {
        return getUnsetToken();
    }

    public final String getUnsetToken() {
        return "not_set";
    }

    UnsetTokenSupplier() {
        super(0);
    }
}
