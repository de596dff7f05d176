/*
 * Dispatches lifecycle events to an AuthLifecycleObserver. ON_RESUME calls subscribe and ON_PAUSE
 * calls unsubscribe, and other events and the onAny pass are ignored. When a MethodCallsLogger is
 * supplied, each method runs only if approveCall accepts that method name with call type 1.
 */
package com.melralix.trader.auth.ui;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class AuthLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    final AuthLifecycleObserver mReceiver;

    AuthLifecycleObserver_LifecycleAdapter(AuthLifecycleObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override // unnamed.GeneratedAdapter
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // A null logger means no approval is needed, so both methods run unconditionally.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("subscribe", 1)) {
                this.mReceiver.subscribe();
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("unsubscribe", 1)) {
                this.mReceiver.unsubscribe();
            }
        }
    }
}
