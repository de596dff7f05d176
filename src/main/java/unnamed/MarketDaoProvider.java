/*
 * A zero-argument Kotlin function whose shared instance gets the MarketDao from the database that
 * TraderApp.Companion holds. AppDependencies wraps it in a lazy that caches the first result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.melralix.trader.TraderApp;

final class MarketDaoProvider extends Lambda implements Function0 {
    public static final MarketDaoProvider instance = new MarketDaoProvider();

    public final MarketDao createMarketDao() {
        return TraderApp.Companion.getDatabase().marketDao();
    }

    MarketDaoProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createMarketDao();
    }
}
