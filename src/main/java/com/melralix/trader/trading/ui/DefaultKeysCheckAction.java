/*
 * Singleton Function0 that does nothing and returns Unit. The observer's mask constructor uses it
 * in place of the keys-check action when bit 4 is set.
 */
package com.melralix.trader.trading.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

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
