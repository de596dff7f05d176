/*
 * Drives the login and sign-up screens through their buttons. Accounts are prepared signed out
 * with account, forms are filled and sent with submit, and each outcome is read from the latest
 * toast, from whether the screen is finishing, and from the activity that was started next. One
 * test keeps the main screen resumed beside the login screen to check which screen reacts to a
 * failed login.
 */
package com.melralix.trader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.melralix.trader.auth.ui.LoginActivity;
import com.melralix.trader.auth.ui.SignupActivity;
import com.melralix.trader.trading.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AuthManager;
import unnamed.ResourceIds.Id;

public class AuthTest extends AppTest {

    /**
     * Fills both fields before clicking, so the screen validates the values typed here.
     */
    private void submit(android.app.Activity screen, String email, String password, int button) {
        type(screen.findViewById(Id.username), email);
        type(screen.findViewById(Id.password), password);
        screen.findViewById(button).performClick();
    }

    /** An account that exists, signed out. */
    private static void account(String email) {
        // Creating an account signs it in, so it is signed out again to leave an account that
        // exists but is not in use.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        FirebaseAuth.getInstance().signOut();
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier toast with other text does not end the
        // wait.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signUpWelcomesAndMovesOnToTheLoginScreenWhichClosesItself() {
        SignupActivity signup = launch(SignupActivity.class);
        submit(signup, "new@example.com", "secret1", Id.btnSignUp);
        waitForToast("Welcome, new@example.com!");
        assertTrue(signup.isFinishing());
        // The next screen is read from the sign-up screen's own queue of started activities.
        Intent next = shadowOf(signup).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Launching with the same intent carries the e-mail through, as the prefilled username
        // field shows; this screen then finishes straight away.
        LoginActivity login = launch(LoginActivity.class, next);
        assertEquals("new@example.com", text(login.findViewById(Id.username)));
        assertTrue(login.isFinishing());
    }

    @Test
    public void signUpWithAnEmailAlreadyTakenIsAToast() {
        account("taken@example.com");
        SignupActivity signup = launch(SignupActivity.class);
        submit(signup, "taken@example.com", "other12", Id.btnSignUp);
        waitForToast("The e-mail taken@example.com is already taken");
        assertFalse(signup.isFinishing());
        assertFalse(AuthManager.INSTANCE.isSignedIn());
    }

    @Test
    public void logInClosesTheScreen() {
        account("known@example.com");
        LoginActivity login = launch(LoginActivity.class);
        submit(login, "known@example.com", "secret1", Id.btnLogin);
        waitFor("the login screen to close", login::isFinishing);
        // Here the current user id is the e-mail itself.
        assertEquals("known@example.com", AuthManager.INSTANCE.getCurrentUserId());
    }

    @Test
    public void aWrongPasswordIsAToast() {
        account("wrong@example.com");
        LoginActivity login = launch(LoginActivity.class);
        submit(login, "wrong@example.com", "guess", Id.btnLogin);
        waitForToast("The password is wrong");
        assertFalse(login.isFinishing());
        assertFalse(AuthManager.INSTANCE.isSignedIn());
    }

    @Test
    public void aFailureWhileTheMainScreenIsAlsoResumedOpensTheLoginScreen() {
        account("split@example.com");
        launch(MainActivity.class);
        // Clears the login screen that the signed-out main screen started on launch, so the start
        // checked below can only come from the failed login.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        submit(launch(LoginActivity.class), "split@example.com", "guess", Id.btnLogin);
        waitForToast("The password is wrong");
        // The login screen seen here is started through the application, so the application's
        // queue is read rather than a screen's own.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void resetPasswordForAKnownEmail() {
        account("reset@example.com");
        LoginActivity login = launch(LoginActivity.class);
        type(login.findViewById(Id.username), "reset@example.com");
        login.findViewById(Id.btnForgotPassword).performClick();
        waitForToast("Password reset e-mail sent to reset@example.com");
    }

    @Test
    public void resetPasswordNeedsAKnownEmail() {
        LoginActivity login = launch(LoginActivity.class);
        // An empty field gives the prompt toast first. An unknown e-mail then gives the failure
        // toast, which has the backend's message appended.
        login.findViewById(Id.btnForgotPassword).performClick();
        waitForToast("Please enter e-mail to reset password");
        type(login.findViewById(Id.username), "nobody@example.com");
        login.findViewById(Id.btnForgotPassword).performClick();
        waitForToast("Failed to send password reset email: No account for nobody@example.com");
    }

    @Test
    public void theLinksSwitchBetweenLoginAndSignUp() {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(Id.btnSignUp).performClick();
        // Each link finishes its own screen and starts the other one.
        assertTrue(login.isFinishing());
        assertEquals(SignupActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        SignupActivity signup = launch(SignupActivity.class);
        signup.findViewById(Id.btnLogin).performClick();
        assertTrue(signup.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
    }
}
