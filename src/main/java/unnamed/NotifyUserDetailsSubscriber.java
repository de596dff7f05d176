package unnamed;

import com.melralix.trader.trading.entity.UserDetailsResponse;

/**
 * Passes the user details response to one listener. One instance is applied to every listener for
 * each load.
 */
final class NotifyUserDetailsSubscriber extends Lambda implements Function1 {
    final UserDetailsResponse response;

    @Override
    public Object invoke(Object o) {
        invoke((TradingListener) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TradingListener subscriber) {
        Intrinsics.b(subscriber, "subscriber");
        subscriber.onUserDetailsLoaded(this.response);
    }

    NotifyUserDetailsSubscriber(UserDetailsResponse userDetailsResponse) {
        super(1);
        this.response = userDetailsResponse;
    }
}
