/*
 * Ties AuthManager listener registration to a component's resumed period. ON_RESUME adds the
 * listener and then runs a resume action, and ON_PAUSE removes the same listener. The generated
 * lifecycle adapter routes these events here. The defaulting constructor fills in a listener that
 * opens LoginActivity when an auth flow completes or fails, and a resume action that opens
 * LoginActivity whenever no user is signed in.
 */
package com.melralix.trader.auth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import unnamed.AppDependencies;
import unnamed.AuthCallback;
import unnamed.AuthManager;
import unnamed.AuthResponse;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import kotlin.Unit;

public final class AuthLifecycleObserver implements LifecycleObserver {

    private final AuthCallback listener;
    private final Function0<Unit> onResumeAction;

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void subscribe() {
        // The listener is registered before the action runs, so it is already attached to
        // AuthManager whatever the action triggers.
        AuthManager.INSTANCE.addListener(listener);
        onResumeAction.invoke();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void unsubscribe() {
        // The same listener instance is removed, so every resume/pause pair leaves AuthManager's
        // listener set as it was.
        AuthManager.INSTANCE.removeListener(listener);
    }

    public AuthLifecycleObserver(AuthCallback listener, Function0<Unit> onResumeAction) {
        this.listener = listener;
        this.onResumeAction = onResumeAction;
    }

    // Uses the default listener and resume action for the arguments flagged in mask.
    public AuthLifecycleObserver(AuthCallback listener, Function0 onResumeAction, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask swaps in the anonymous callback below, and bit 2 swaps in
        // StartLoginIfSignedOut. For example, mask 3 replaces both arguments and mask 2 keeps the
        // given listener but replaces the action.
        this((mask & 1) != 0 ? (AuthCallback) (new AuthCallback() {
            public void onSuccess(AuthResponse response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                AuthCallback.AuthCallbackDefaults.onSuccess(this, response);
            }

            public void onStart() {
                AuthCallback.AuthCallbackDefaults.onStart(this);
            }

            public void onComplete() {
                Intent intent = new Intent(AppDependencies.getContext(), LoginActivity.class);
                // The flag is always added here, so starting LoginActivity also works when the
                // shared context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppDependencies.getContext().startActivity(intent);
            }

            public void onFailure(String message) {
                Intrinsics.checkParameterIsNotNull(message, "message");
                Intent intent = new Intent(AppDependencies.getContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppDependencies.getContext().startActivity(intent);
            }

            public void onMessage(String message) {
                Intrinsics.checkParameterIsNotNull(message, "message");
                AuthCallback.AuthCallbackDefaults.onMessage(this, message);
            }
        }) : listener, (mask & 2) != 0 ? (Function0) StartLoginIfSignedOut.INSTANCE : onResumeAction);
    }

    public AuthLifecycleObserver() {
        // Mask 3 means both defaults are used, so the null arguments are never stored.
        this(null, null, 3, null);
    }

    /**
     * Stateless default resume action, shared through the single INSTANCE. super(0) declares that
     * the lambda takes no arguments.
     */
    private static final class StartLoginIfSignedOut extends Lambda implements Function0 {

        public static final StartLoginIfSignedOut INSTANCE = new StartLoginIfSignedOut();

        public Object invoke() {
            this.startLoginIfSignedOut();
            return Unit.INSTANCE;
        }

        public final void startLoginIfSignedOut() {
            if (!AuthManager.INSTANCE.isSignedIn()) {
                Intent intent = new Intent(AppDependencies.getContext(), LoginActivity.class);
                Context context = AppDependencies.getContext();
                // FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts, where Android
                // requires it to start an activity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                AppDependencies.getContext().startActivity(intent);
            }
        }

        StartLoginIfSignedOut() {
            super(0);
        }
    }

}
