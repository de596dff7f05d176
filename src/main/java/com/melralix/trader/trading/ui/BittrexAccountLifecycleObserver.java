/*
 * Ties a screen's lifecycle to the shared trading and auth singletons. On resume it registers the
 * caller's TradingListener and its own AuthCallback, and on pause it removes both, so callbacks
 * reach the screen only while it is resumed. For a user who is already signed in, resume also runs
 * the keys-check action and asks TradingRepository for user details before registering. The two
 * Function0 actions are supplied by the caller or replaced with no-op singletons by the mask
 * constructor.
 */
package com.melralix.trader.trading.ui;

import android.content.Intent;

import com.melralix.trader.auth.ui.LoginActivity;

import org.jetbrains.annotations.NotNull;

import unnamed.AppDependencies;
import unnamed.AuthCallback;
import unnamed.AuthManager;
import unnamed.AuthResponse;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import unnamed.TradingListener;
import unnamed.TradingRepository;
import kotlin.Unit;

public final class BittrexAccountLifecycleObserver implements LifecycleObserver {
    private final TradingListener listener;

    private final Function0<Unit> onResumeAction;

    private final Function0<Unit> bittrexKeysCheckAction;

    /**
     * Registered while the screen is resumed. Success, failure and message fall through to the
     * interface defaults, onStart reruns the keys-check action, and onComplete opens the login
     * screen.
     */
    private final AuthCallback uiCallback = new AuthCallback() {
        @Override
        public void onSuccess(@NotNull AuthResponse authResponse) {
            AuthCallback.AuthCallbackDefaults.onSuccess(this, authResponse);
        }

        @Override
        public void onFailure(@NotNull String message) {
            AuthCallback.AuthCallbackDefaults.onFailure(this, message);
        }

        @Override
        public void onMessage(@NotNull String message) {
            AuthCallback.AuthCallbackDefaults.onMessage(this, message);
        }

        @Override
        public void onStart() {
            bittrexKeysCheckAction.invoke();
        }

        @Override
        public void onComplete() {
            // The new-task flag is needed because startActivity is called on a context that need
            // not be an Activity.
            Intent i = new Intent(AppDependencies.getContext(), LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppDependencies.getContext().startActivity(i);
        }

    };

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void subscribe() {
        // The keys check and the user-detail load run only for a signed-in user, but the listeners
        // below are added in every case.
        if (true == AuthManager.INSTANCE.isSignedIn()) {
            bittrexKeysCheckAction.invoke();
            TradingRepository.INSTANCE.loadUserDetails();
        }

        TradingRepository.INSTANCE.addListener(this.listener);
        AuthManager.INSTANCE.addListener(this.uiCallback);
        // Runs last, after both listeners are registered.
        onResumeAction.invoke();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void unsubscribe() {
        // Undoes both registrations made in subscribe, so each resume/pause cycle adds and removes
        // them as a pair.
        TradingRepository.INSTANCE.removeListener(this.listener);
        AuthManager.INSTANCE.removeListener(this.uiCallback);
    }

    public BittrexAccountLifecycleObserver(@NotNull TradingListener listener, @NotNull Function0<Unit> onResumeAction, @NotNull Function0<Unit> bittrexKeysCheckAction) {
        super();
        this.listener = listener;
        this.onResumeAction = onResumeAction;
        this.bittrexKeysCheckAction = bittrexKeysCheckAction;
    }

    // Replaces the actions whose bit is set in defaultsMask with no-op defaults
    public BittrexAccountLifecycleObserver(TradingListener listener, Function0 onResumeAction, Function0 bittrexKeysCheckAction, int defaultsMask, DefaultConstructorMarker marker) {
        // The listener is never replaced. Example: mask 6 (2|4) swaps both actions, while mask 2
        // swaps only the resume action and keeps the given keys check.
        this(listener, (defaultsMask & 2) != 0 ? (Function0) DefaultResumeAction.INSTANCE : onResumeAction,
                (defaultsMask & 4) != 0 ? (Function0) DefaultKeysCheckAction.INSTANCE : bittrexKeysCheckAction);
    }

}
