/*
 * Login screen. It wires the login, sign-up and password-reset controls to AuthManager calls and
 * pre-fills the username and password fields from AuthManager. An AuthLifecycleObserver keeps
 * authListener registered only while the screen is resumed, and on each resume it runs
 * finishOnLogin, which closes the screen if a user is already signed in. Views are looked up
 * through findCachedView, which fills the lazily created viewCache.
 */
package com.melralix.trader.auth.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import unnamed.AuthCallback;
import unnamed.AuthManager;
import unnamed.AuthResponse;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.arch.lifecycle.LifecycleObserver;
import unnamed.R;
import unnamed.ResourceIds.Id;
import kotlin.Unit;
import android.support.v7.app.AppCompatActivity;

public final class LoginActivity extends AppCompatActivity {
    /**
     * This is the resume action passed to the observer. It runs after authListener is registered,
     * so an already signed-in user never stays on this screen.
     */
    private final Function0<Unit> finishOnLogin = new Function0<Unit>() {
        public Unit invoke() {
            this.finishIfAuthenticated();
            return Unit.INSTANCE;
        }

        private final void finishIfAuthenticated() {
            if (AuthManager.INSTANCE.isSignedIn()) {
                LoginActivity.this.finish();
            }

        }
    };

    /**
     * The start of an auth operation closes the screen at once. Failures and messages are shown as
     * short toasts, and success and completion fall back to the AuthCallback defaults.
     */
    private final AuthCallback authListener = (AuthCallback) (new AuthCallback() {
        public void onSuccess(AuthResponse response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            AuthCallback.AuthCallbackDefaults.onSuccess(this, response);
        }

        public void onComplete() {
            AuthCallback.AuthCallbackDefaults.onComplete(this);
        }

        public void onStart() {
            LoginActivity.this.finish();
        }

        public void onFailure(String message) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
        }

        public void onMessage(String message) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    });
    /**
     * Maps view ids to Views. It stays null until findCachedView first runs.
     */
    private HashMap viewCache;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        ((Button) this.findCachedView(Id.btnLogin)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View view) {
                LoginActivity.this.attemptLogin();
            }
        }));
        ((TextView) this.findCachedView(Id.btnSignUp)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View view) {
                LoginActivity.this.openSignup();
            }
        }));
        ((TextView) this.findCachedView(Id.btnForgotPassword)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View view) {
                LoginActivity.this.requestPasswordReset();
            }
        }));
        // The observer is attached in onCreate, so the first resume already subscribes
        // authListener and runs finishOnLogin.
        this.getLifecycle().addObserver((LifecycleObserver) (new AuthLifecycleObserver((AuthCallback) this.authListener, this.finishOnLogin)));
        TextInputLayout usernameLayout = (TextInputLayout) this.findCachedView(Id.username);
        Intrinsics.checkExpressionValueIsNotNull(usernameLayout, "username");
        EditText editText = usernameLayout.getEditText();
        // A missing EditText is skipped silently here, while attemptLogin throws in the same case.
        if (editText != null) {
            editText.setText((CharSequence) AuthManager.INSTANCE.getCurrentUserId());
        }

        TextInputLayout passwordLayout = (TextInputLayout) this.findCachedView(Id.password);
        Intrinsics.checkExpressionValueIsNotNull(passwordLayout, "password");
        editText = passwordLayout.getEditText();
        if (editText != null) {
            editText.setText((CharSequence) AuthManager.INSTANCE.getFallbackValue());
        }

    }

    public final void attemptLogin() {
        TextInputLayout usernameLayout = (TextInputLayout) this.findCachedView(Id.username);
        Intrinsics.checkExpressionValueIsNotNull(usernameLayout, "username");
        EditText editText = usernameLayout.getEditText();
        // If the layout has no EditText, this throws a NullPointerException before any sign-in is
        // attempted.
        if (editText == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(editText, "username.editText!!");
        String username = editText.getText().toString();
        TextInputLayout passwordLayout = (TextInputLayout) this.findCachedView(Id.password);
        Intrinsics.checkExpressionValueIsNotNull(passwordLayout, "password");
        editText = passwordLayout.getEditText();
        if (editText == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(editText, "password.editText!!");
        String password = editText.getText().toString();
        // Any outcome AuthManager passes to its listeners reaches authListener only while this
        // screen is resumed.
        AuthManager.INSTANCE.signIn(username, password);
    }

    public final void openSignup() {
        this.startActivity(new Intent((Context) this, SignupActivity.class));
        // Finishing after the start keeps login and sign-up from stacking:
        // SignupActivity.openLogin does the same in the other direction.
        this.finish();
    }

    public final void requestPasswordReset() {
        TextInputLayout usernameLayout = (TextInputLayout) this.findCachedView(Id.username);
        Intrinsics.checkExpressionValueIsNotNull(usernameLayout, "username");
        EditText editText = usernameLayout.getEditText();
        if (editText == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(editText, "username.editText!!");
        String username = editText.getText().toString();
        // Only the username field is read. Whatever is in the password field plays no part in the
        // reset request.
        AuthManager.INSTANCE.sendPasswordReset(username);
    }

    // Looks up views by id once and caches them.
    public View findCachedView(int id) {
        // The map is created on first use, so lookups before onCreate still work.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A null from findViewById is stored too, but a stored null reads back as null, so such
        // ids are looked up again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }


        return view;
    }

}
