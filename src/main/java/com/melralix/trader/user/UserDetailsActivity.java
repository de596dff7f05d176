/*
 * Account screen where the user sees the signed-in email, enters or clears Bittrex API keys, and
 * signs out. The buttons call TradingRepository or AuthManager directly. Results come back through
 * tradingListener, which a BittrexAccountLifecycleObserver registers only while the activity is
 * resumed. Loaded user details fill the email field and show or hide the paste prompt and key
 * hints depending on whether keys are set. A reset closes the screen with a toast, and errors
 * appear as long toasts.
 */
package com.melralix.trader.user;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melralix.trader.trading.entity.Market;
import com.melralix.trader.trading.entity.MarketSummary;
import com.melralix.trader.trading.entity.OpenPosition;
import com.melralix.trader.trading.entity.Order;
import com.melralix.trader.trading.entity.TradingConfig;
import com.melralix.trader.trading.entity.UserDetailsResponse;
import com.melralix.trader.trading.ui.BittrexAccountLifecycleObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import android.support.v7.app.AppCompatActivity;
import unnamed.AuthManager;
import kotlin.jvm.internal.Intrinsics;
import android.arch.lifecycle.LifecycleObserver;
import unnamed.R;
import unnamed.ResourceIds;
import kotlin.text.StringsKt;
import unnamed.TradingListener;
import unnamed.TradingRepository;

public final class UserDetailsActivity extends AppCompatActivity {
    /**
     * An id-to-View cache, created lazily and used by findCachedView.
     */
    private HashMap viewCache;
    /**
     * Overrides onUserLoaded, onReset and onError; the other callbacks delegate to the
     * TradingListener defaults.
     */
    private final TradingListener tradingListener = new TradingListener() {
        @Override
        public void onConfigLoaded(@NotNull TradingConfig config) {
            TradingListener.Defaults.onConfigLoaded(this, config);
        }

        @Override
        public void onOrdersLoaded(@NotNull List<Order> orders) {
            TradingListener.Defaults.onOrdersLoaded(this, orders);
        }

        @Override
        public void onPositionsLoaded(@NotNull List<OpenPosition> positions) {
            TradingListener.Defaults.onPositionsLoaded(this, positions);
        }

        @Override
        public void onMarketsLoaded(@NotNull List<Market> list) {
            TradingListener.Defaults.onMarketsLoaded(this, list);
        }

        @Override
        public void onConfigsLoaded(@NotNull List<TradingConfig> configs) {
            TradingListener.Defaults.onConfigsLoaded(this, configs);
        }

        @Override
        public void onMarketSummariesLoaded(@NotNull List<MarketSummary> marketSummaries) {
            TradingListener.Defaults.onMarketSummariesLoaded(this, marketSummaries);
        }

        @Override
        public void onUserLoaded(@NotNull UserDetailsResponse user) {
            TextInputLayout layout = (TextInputLayout) UserDetailsActivity.this.findCachedView(ResourceIds.Id.email);
            Intrinsics.checkExpressionValueIsNotNull(layout, "email");
            // getEditText may return null, and in that case the email is not shown.
            EditText editText = layout.getEditText();
            if (editText != null) {
                editText.setText((CharSequence) user.getUsername());
            }

            // When keys are stored, the paste prompt is hidden and both fields show the "set"
            // hints. Otherwise the prompt is shown and the plain hints return, so the view always
            // follows the latest load.
            if (user.getBittrexKeysSet()) {
                TextView prompt = (TextView) UserDetailsActivity.this.findCachedView(ResourceIds.Id.pasteKeysPrompt);
                Intrinsics.checkExpressionValueIsNotNull(prompt, "pasteKeysPrompt");
                prompt.setVisibility(View.GONE);
                layout = (TextInputLayout) UserDetailsActivity.this.findCachedView(ResourceIds.Id.apiKey);
                Intrinsics.checkExpressionValueIsNotNull(layout, "apiKey");
                layout.setHint(UserDetailsActivity.this.getString(R.string.api_key_hint_set));
                layout = (TextInputLayout) UserDetailsActivity.this.findCachedView(ResourceIds.Id.apiSecret);
                Intrinsics.checkExpressionValueIsNotNull(layout, "apiSecret");
                layout.setHint(UserDetailsActivity.this.getString(R.string.api_secret_hint_set));
            } else {
                TextView prompt = (TextView) UserDetailsActivity.this.findCachedView(ResourceIds.Id.pasteKeysPrompt);
                Intrinsics.checkExpressionValueIsNotNull(prompt, "pasteKeysPrompt");
                prompt.setVisibility(View.VISIBLE);
                layout = (TextInputLayout) UserDetailsActivity.this.findCachedView(ResourceIds.Id.apiKey);
                Intrinsics.checkExpressionValueIsNotNull(layout, "apiKey");
                layout.setHint(UserDetailsActivity.this.getString(R.string.api_key_hint));
                layout = (TextInputLayout) UserDetailsActivity.this.findCachedView(ResourceIds.Id.apiSecret);
                Intrinsics.checkExpressionValueIsNotNull(layout, "apiSecret");
                layout.setHint(UserDetailsActivity.this.getString(R.string.api_secret_hint));
            }

            // The default onUserLoaded still runs after the screen has been updated.
            TradingListener.Defaults.onUserLoaded(this, user);
        }

        @Override
        public void onReset() {
            // Any reset the repository reports while this screen is resumed shows the toast and
            // finishes the activity.
            Toast.makeText((Context) UserDetailsActivity.this, (CharSequence) "Keys have been updated", Toast.LENGTH_SHORT).show();
            UserDetailsActivity.this.finish();
        }

        @Override
        public void onError(@NotNull Throwable e) {
            // Errors use LENGTH_LONG here, unlike the short toast on the main screen.
            Toast.makeText((Context) UserDetailsActivity.this, (CharSequence) e.getMessage(), Toast.LENGTH_LONG).show();
        }

    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the button lookups below. Each button maps to one private
        // action: save, clear keys, or sign out.
        this.setContentView(R.layout.activity_user_details);
        ((Button) this.findCachedView(ResourceIds.Id.saveBtn)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UserDetailsActivity.this.saveBittrexKeys();
            }
        }));
        ((Button) this.findCachedView(ResourceIds.Id.clearKeysBtn)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UserDetailsActivity.this.clearBittrexKeys();
            }
        }));
        ((Button) this.findCachedView(ResourceIds.Id.logoutButton)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UserDetailsActivity.this.logout();
            }
        }));
        // Mask 6 replaces both actions with no-ops. Resuming therefore loads user details only for
        // a signed-in user and registers the listeners, and the auth onStart callback does nothing
        // extra.
        this.getLifecycle().addObserver((LifecycleObserver) (new BittrexAccountLifecycleObserver(this.tradingListener, null, null, 6, null)));
    }

    private final void logout() {
        // Only asks AuthManager to sign out; this activity neither finishes nor navigates here.
        AuthManager.INSTANCE.signOut();
    }

    private final void clearBittrexKeys() {
        // The screen stays open; it is finished only when tradingListener.onReset runs.
        TradingRepository.INSTANCE.clearApiKeys();
    }

    // Submits the keys only when both the API key and the secret are non-blank
    private final void saveBittrexKeys() {
        TextInputLayout layout = (TextInputLayout) this.findCachedView(ResourceIds.Id.apiKey);
        Intrinsics.checkExpressionValueIsNotNull(layout, "apiKey");
        EditText editText = layout.getEditText();
        Editable text = editText != null ? editText.getText() : null;
        // Each field is read as a string and tested with isBlank. Empty or whitespace-only input
        // such as "   " stops the save without any message.
        if (!StringsKt.isBlank((CharSequence) String.valueOf(text))) {
            layout = (TextInputLayout) this.findCachedView(ResourceIds.Id.apiSecret);
            Intrinsics.checkExpressionValueIsNotNull(layout, "apiSecret");
            editText = layout.getEditText();
            text = editText != null ? editText.getText() : null;
            if (!StringsKt.isBlank((CharSequence) String.valueOf(text))) {
                // Both fields are read again for the call, and their values are sent untrimmed, so
                // " abc " keeps its spaces.
                TradingRepository repository = TradingRepository.INSTANCE;
                layout = (TextInputLayout) this.findCachedView(ResourceIds.Id.apiKey);
                Intrinsics.checkExpressionValueIsNotNull(layout, "apiKey");
                editText = layout.getEditText();
                text = editText != null ? editText.getText() : null;
                String apiKey = String.valueOf(text);
                layout = (TextInputLayout) this.findCachedView(ResourceIds.Id.apiSecret);
                Intrinsics.checkExpressionValueIsNotNull(layout, "apiSecret");
                editText = layout.getEditText();
                text = editText != null ? editText.getText() : null;
                repository.saveApiKeys(apiKey, String.valueOf(text));
            }
        }

    }

    /**
     * Same caching as in MainActivity: a found view is stored by id, and a null result is looked
     * up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
