package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Placeholder provider returning the literal "not_set" for the initial client.
 */
final class UnsetBaseUrlSupplier extends Lambda implements Function0 {
    public static final UnsetBaseUrlSupplier INSTANCE = new UnsetBaseUrlSupplier();

    @Override
    public Object invoke() {
        return getUnsetBaseUrl();
    }

    public final String getUnsetBaseUrl() {
        return "not_set";
    }

    UnsetBaseUrlSupplier() {
        super(0);
    }
}
