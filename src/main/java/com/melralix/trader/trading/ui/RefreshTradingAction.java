package com.melralix.trader.trading.ui;

import unnamed.Function0;
import unnamed.Lambda;
import unnamed.TradingRepository;
import unnamed.Unit;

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
