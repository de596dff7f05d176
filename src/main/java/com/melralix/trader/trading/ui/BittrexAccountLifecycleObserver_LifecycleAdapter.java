/*
 * Lifecycle adapter that the observer is driven through, holding one observer fixed at
 * construction.
 */
package com.melralix.trader.trading.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * Routes lifecycle events to the observer: ON_RESUME goes to subscribe and ON_PAUSE to
 * unsubscribe. Every other event is ignored.
 */
public class BittrexAccountLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    /**
     * Receives the subscribe and unsubscribe calls and is set once by the constructor.
     */
    final BittrexAccountLifecycleObserver observer;

    @Override
    public void callMethods(@NotNull LifecycleOwner owner, @NotNull Lifecycle.Event event, boolean onAny, @Nullable MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls for ON_ANY are dropped at once, because the observer has no method bound to that
        // event.
        if (onAny) {
            return;
        }

        boolean approved;
        if (event == Lifecycle.Event.ON_RESUME) {
            // With no logger the call always goes through. With a logger, approveCall decides
            // whether subscribe runs for this event.
            approved = !hasLogger || logger.approveCall("subscribe", 1);
            if (approved) {
                this.observer.subscribe();
            }

        } else {
            if (event == Lifecycle.Event.ON_PAUSE) {
                // Same check as above, applied to unsubscribe on ON_PAUSE.
                approved = !hasLogger || logger.approveCall("unsubscribe", 1);
                if (approved) {
                    this.observer.unsubscribe();
                }

            }
        }
    }

    BittrexAccountLifecycleObserver_LifecycleAdapter(@NotNull BittrexAccountLifecycleObserver observer) {
        super();
        this.observer = observer;
    }
}
