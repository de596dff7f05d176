/*
 * A zero-argument Kotlin function whose one shared instance returns the application Context from
 * TraderApp.Companion. AppDependencies wraps it in a lazy that caches the first result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import com.melralix.trader.TraderApp;

final class ContextProvider extends Lambda implements Function0 {
    public static final ContextProvider instance = new ContextProvider();

    public final Context createContext() {
        return TraderApp.Companion.getContext();
    }

    ContextProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createContext();
    }
}
