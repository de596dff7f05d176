/*
 * Supplies the default base URL from string resources. TradingRepository wraps it in a lazy, so
 * the resource is read once, at first use.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultBaseUrlSupplier extends Lambda implements Function0 {
    public static final DefaultBaseUrlSupplier INSTANCE = new DefaultBaseUrlSupplier();

    @Override
    public Object invoke() {
        return getDefaultBaseUrl();
    }

    public final String getDefaultBaseUrl() {
        return AppDependencies.getResources().getString(R.string.default_base_url);
    }

    DefaultBaseUrlSupplier() {
        super(0);
    }
}
