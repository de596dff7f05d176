/*
 * Delivers the user details response from LoadUserDetailsAction to each listener's onUserLoaded on
 * the main thread. The null check rejects a null listener but not a null response.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.melralix.trader.trading.entity.UserDetailsResponse;

final class NotifyUserDetailsSubscriber extends Lambda implements Function1 {
    final UserDetailsResponse response;

    @Override
    public Object invoke(Object o) {
        invoke((TradingListener) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TradingListener subscriber) {
        Intrinsics.checkParameterIsNotNull(subscriber, "subscriber");
        subscriber.onUserLoaded(this.response);
    }

    NotifyUserDetailsSubscriber(UserDetailsResponse userDetailsResponse) {
        super(1);
        this.response = userDetailsResponse;
    }
}
