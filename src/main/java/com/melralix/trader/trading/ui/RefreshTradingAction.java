/*
 * Singleton Function0 that asks TradingRepository to load user details and returns Unit.
 * MainActivity passes it as the keys-check action of its BittrexAccountLifecycleObserver.
 */
package com.melralix.trader.trading.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.TradingRepository;
import kotlin.Unit;

final class RefreshTradingAction extends Lambda implements Function0 {
    public static final RefreshTradingAction INSTANCE = new RefreshTradingAction();

    @Override
    public Object invoke() {
        this.refreshTrading();
        return Unit.INSTANCE;
    }

    public final void refreshTrading() {
        TradingRepository.INSTANCE.loadUserDetails();
    }

    RefreshTradingAction() {
        super(0);
    }
}
