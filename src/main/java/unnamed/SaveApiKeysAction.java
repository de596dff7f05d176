package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SaveApiKeysAction extends Lambda implements Function0 {
    final String apiKey;
    final String apiSecret;

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    /**
     * Passes both strings to saveApiKeys unchecked, then notifies listeners through
     * onReset, which the account screen answers with "Keys have been updated".
     */
    public final void execute() {
        TradingRepository.getApi(TradingRepository.INSTANCE).saveApiKeys(this.apiKey, this.apiSecret);
        TradingRepository.INSTANCE.notifyListeners(NotifyResetSubscriber.INSTANCE);
    }

    SaveApiKeysAction(String apiKey, String apiSecret) {
        super(0);
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
    }
}
