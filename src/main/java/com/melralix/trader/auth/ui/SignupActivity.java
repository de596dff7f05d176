/*
 * Sign-up screen, built like the login screen. It pre-fills the fields from AuthManager, sends the
 * entered credentials to AuthManager.signUp and switches to LoginActivity on request or after a
 * confirmed sign-up. An AuthLifecycleObserver keeps authListener registered only while resumed and
 * closes the screen on resume if a user is already signed in.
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

public final class SignupActivity extends AppCompatActivity {
    /**
     * Runs on every resume, after authListener has been added, and finishes the screen once
     * AuthManager reports a signed-in user.
     */
    private final Function0<Unit> finishOnLogin = new Function0<Unit>() {
        public Unit invoke() {
            this.finishIfAuthenticated();
            return Unit.INSTANCE;
        }

        private final void finishIfAuthenticated() {
            if (AuthManager.INSTANCE.isSignedIn()) {
                SignupActivity.this.finish();
            }

        }
    };

    private final AuthCallback authListener = (AuthCallback) (new AuthCallback() {
        // Unlike on the login screen, the start of an operation does not close this screen, so the
        // user still sees the later toasts.
        public void onStart() {
            AuthCallback.AuthCallbackDefaults.onStart(this);
        }

        public void onFailure(String message) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            Toast.makeText(SignupActivity.this, message, Toast.LENGTH_SHORT).show();
        }

        public void onComplete() {
            AuthCallback.AuthCallbackDefaults.onComplete(this);
        }

        public void onSuccess(AuthResponse response) {
            Intrinsics.checkParameterIsNotNull(response, "response");
            // Success shows the response message as a long toast. The screen moves to login only
            // when the response is confirmed, and otherwise the user stays here.
            Toast.makeText(SignupActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
            if (response.isConfirmed()) {
                SignupActivity.this.openLogin();
            }

        }

        public void onMessage(String message) {
            Intrinsics.checkParameterIsNotNull(message, "message");
            Toast.makeText(SignupActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    });
    /**
     * Id-to-View map shared by every findCachedView call. It stays null until the first lookup.
     */
    private HashMap viewCache;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_signup);
        ((TextView) this.findCachedView(Id.btnLogin)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                SignupActivity.this.openLogin();
            }
        }));
        ((Button) this.findCachedView(Id.btnSignUp)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View v) {
                SignupActivity.this.attemptSignup();
            }
        }));
        // Registered in onCreate, so authListener is attached from the first resume and detached
        // on every pause.
        this.getLifecycle().addObserver((LifecycleObserver) (new AuthLifecycleObserver((AuthCallback) this.authListener, this.finishOnLogin)));
        TextInputLayout usernameLayout = (TextInputLayout) this.findCachedView(Id.username);
        Intrinsics.checkExpressionValueIsNotNull(usernameLayout, "username");
        EditText editText = usernameLayout.getEditText();
        // Null EditTexts are skipped here, while attemptSignup throws a NullPointerException in
        // the same case.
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

    public final void openLogin() {
        this.startActivity(new Intent((Context) this, LoginActivity.class));
        // Finishing here means login and sign-up replace each other instead of piling up on the
        // back stack.
        this.finish();
    }

    public final void attemptSignup() {
        TextInputLayout usernameLayout = (TextInputLayout) this.findCachedView(Id.username);
        Intrinsics.checkExpressionValueIsNotNull(usernameLayout, "username");
        EditText editText = usernameLayout.getEditText();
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
        // The entered strings are passed as they are, with no check for empty input. The result
        // reaches authListener only while this screen is resumed.
        AuthManager.INSTANCE.signUp(username, password);
    }

    // Looks up views by id once and caches them.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A stored null reads back as null, so a missing view triggers a fresh findViewById each
        // time.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
