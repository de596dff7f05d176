/*
 * Singleton Function0 that does nothing and returns Unit. The observer's mask constructor uses it
 * in place of the resume action when bit 2 is set.
 */
package com.melralix.trader.trading.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DefaultResumeAction extends Lambda implements Function0 {
    public static final DefaultResumeAction INSTANCE = new DefaultResumeAction();

    @Override
    public Object invoke() {
        this.noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }

    DefaultResumeAction() {
        super(0);
    }
}
