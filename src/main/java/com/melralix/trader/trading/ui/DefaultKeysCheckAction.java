package com.melralix.trader.trading.ui;

import unnamed.Function0;
import unnamed.Lambda;
import unnamed.Unit;

/**
 * Keys-check action used when the caller sets bit 4. It does nothing and returns Unit, so the
 * observer can invoke it without a null check.
 */
final class DefaultKeysCheckAction extends Lambda implements Function0 {
    public static final DefaultKeysCheckAction INSTANCE = new DefaultKeysCheckAction();

    @Override
    public Object invoke() {
        this.noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }

    DefaultKeysCheckAction() {
        super(0);
    }
}
