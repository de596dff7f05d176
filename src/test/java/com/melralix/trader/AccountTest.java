/*
 * Exercises the account screen end to end: saving, refusing and clearing exchange keys, showing an
 * error, and logging out. Each test signs in a fresh account with signedInUser, opens the screen
 * and waits until the details have arrived, then acts on the views. It checks two sides of each
 * result: what the screen shows (toasts, prompt visibility, whether the activity is finishing) and
 * what the backend now holds, read through serverUser.
 */
package com.melralix.trader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.melralix.trader.auth.ui.LoginActivity;
import com.melralix.trader.trading.entity.UserDetailsResponse;
import com.melralix.trader.user.UserDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AuthManager;
import unnamed.R;
import unnamed.ResourceIds.Id;
import unnamed.TradingRepository;

public class AccountTest extends AppTest {

    /**
     * The backend call blocks until its token callback runs on the main looper, so it goes through
     * offMain rather than running on the test thread.
     */
    private static UserDetailsResponse serverUser() throws Exception {
        return offMain(() -> TradingRepository.getApi(TradingRepository.INSTANCE).getUserDetails());
    }

    private UserDetailsActivity openAccount(String email) {
        UserDetailsActivity account = launch(UserDetailsActivity.class);
        // The e-mail field is filled only once the user details have loaded, so this wait keeps
        // later clicks from racing the first load.
        waitFor("the user details", () -> email.equals(text(account.findViewById(Id.email))));
        return account;
    }

    @Test
    public void savingBothKeysStoresThemAndClosesTheScreen() throws Exception {
        String email = signedInUser(false);
        UserDetailsActivity account = openAccount(email);
        assertEquals(View.VISIBLE, account.findViewById(Id.pasteKeysPrompt).getVisibility());
        assertEquals(account.getString(R.string.api_key_hint), ((TextInputLayout) account.findViewById(Id.apiKey)).getHint().toString());
        assertEquals(account.getString(R.string.api_secret_hint), ((TextInputLayout) account.findViewById(Id.apiSecret)).getHint().toString());
        type(account.findViewById(Id.apiKey), "my-key");
        type(account.findViewById(Id.apiSecret), "my-secret");
        account.findViewById(Id.saveBtn).performClick();
        // The toast answers the reset notification sent after the keys are saved, so seeing it
        // means both the save and the notification have run.
        waitFor("the keys toast", () -> "Keys have been updated".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(account.isFinishing());
        assertTrue(serverUser().getBittrexKeysSet());
    }

    @Test
    public void keysAreNotSentWhenEitherIsBlank() throws Exception {
        String email = signedInUser(false);
        UserDetailsActivity account = openAccount(email);
        type(account.findViewById(Id.apiKey), "my-key");
        // A key made only of spaces must count as blank just like an empty one, so neither click
        // may send anything.
        type(account.findViewById(Id.apiSecret), "  ");
        account.findViewById(Id.saveBtn).performClick();
        type(account.findViewById(Id.apiKey), "");
        type(account.findViewById(Id.apiSecret), "my-secret");
        account.findViewById(Id.saveBtn).performClick();
        // Repository actions run in the order they were queued, so once these reloaded details
        // arrive, any save that the two clicks might have queued has already finished.
        TradingRepository.INSTANCE.loadUserDetails();
        waitFor("the reloaded details", () -> events.last.get("user") != null);
        assertFalse(serverUser().getApiKeySet() || serverUser().getApiSecretSet());
        // Listeners must not have been notified, so no reset event was recorded.
        assertFalse(events.last.containsKey("reset"));
        assertFalse(account.isFinishing());
    }

    @Test
    public void clearingTheKeysReloadsTheDetails() throws Exception {
        String email = signedInUser(true);
        UserDetailsActivity account = openAccount(email);
        // With keys already set, the paste prompt is hidden and the key field shows the hint meant
        // for stored keys.
        assertEquals(View.GONE, account.findViewById(Id.pasteKeysPrompt).getVisibility());
        assertEquals(account.getString(R.string.api_key_hint_set), ((TextInputLayout) account.findViewById(Id.apiKey)).getHint().toString());
        account.findViewById(Id.clearKeysBtn).performClick();
        // The prompt comes back only after the details are reloaded following the clear, so the
        // server check below sees the cleared state.
        waitFor("the prompt", () -> account.findViewById(Id.pasteKeysPrompt).getVisibility() == View.VISIBLE);
        assertFalse(serverUser().getBittrexKeysSet());
    }

    @Test
    public void anErrorIsAToast() {
        // Nobody is signed in after freshProcess, so clearing the keys fails and the screen shows
        // the repository's error as a toast.
        UserDetailsActivity account = launch(UserDetailsActivity.class);
        account.findViewById(Id.clearKeysBtn).performClick();
        waitFor("the error toast", () -> "Not signed in".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logOutRemovesThePushTokenSignsOutAndOpensTheLoginScreen() throws Exception {
        AuthManager.INSTANCE.signUp("leaving@example.com", "secret1");
        // Push tokens live in the database under the user's uid followed by "/android/", so any
        // key with this prefix belongs to this account.
        String tokens = FirebaseAuth.getInstance().getCurrentUser().getUid() + "/android/";
        waitFor("the push token", () -> FirebaseDatabase.getInstance().values.keySet().stream().anyMatch(k -> k.startsWith(tokens)));
        // The exact token path is taken before logout so that its removal can be checked
        // afterwards.
        String tokenPath = FirebaseDatabase.getInstance().values.keySet().stream().filter(k -> k.startsWith(tokens)).findFirst().get();
        UserDetailsActivity account = openAccount("leaving@example.com");
        account.findViewById(Id.logoutButton).performClick();
        waitFor("the sign-out", () -> !AuthManager.INSTANCE.isSignedIn());
        assertFalse(FirebaseDatabase.getInstance().values.containsKey(tokenPath));
        waitFor("the login screen", () -> {
            // The login screen is started by the application rather than by the account screen, so
            // it is looked for in the application's queue of started activities.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
    }
}
