/*
 * Fetches the user details response and passes it to each listener's onUserLoaded on the main
 * thread. ClearApiKeysAction queues this right after clearing the keys. Any API failure reaches
 * listeners as onError instead.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.melralix.trader.trading.entity.UserDetailsResponse;

final class LoadUserDetailsAction extends Lambda implements Function0 {
    public static final LoadUserDetailsAction INSTANCE = new LoadUserDetailsAction();

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        UserDetailsResponse response = TradingRepository.getApi(TradingRepository.INSTANCE).getUserDetails();
        TradingRepository.INSTANCE.notifyListeners(new NotifyUserDetailsSubscriber(response));
    }

    LoadUserDetailsAction() {
        super(0);
    }
}
