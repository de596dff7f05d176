package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoginAction extends Lambda implements Function0 {
    final String apiKey;
    final String apiSecret;

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    /**
     * Passes both strings to deleteApiKeys unchecked, then notifies listeners through
     * onReset, which the account screen answers with "Keys have been updated".
     */
    public final void execute() {
        TradingRepository.getApi(TradingRepository.INSTANCE).deleteApiKeys(this.apiKey, this.apiSecret);
        TradingRepository.INSTANCE.notifyListeners(NotifyLogoutSubscriber.INSTANCE);
    }

    LoginAction(String str, String str2) {
        super(0);
        this.apiKey = str;
        this.apiSecret = str2;
    }
}
