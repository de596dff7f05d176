/*
 * Gives every UI test a fresh app state on top of one long-lived backend and supplies the helpers
 * the tests share. Before each test it clears the app-wide lazy holders, signs out and registers a
 * Recorder on the repository. After each test it tears down every launched screen and drains the
 * repository's queue. The helpers pump the paused main looper with idle and waitFor, run blocking
 * backend calls on worker threads with offMain, and create accounts and configs through the same
 * API the app uses.
 */
package com.melralix.trader;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.melralix.trader.trading.entity.Market;
import com.melralix.trader.trading.entity.MarketSummary;
import com.melralix.trader.trading.entity.OpenPosition;
import com.melralix.trader.trading.entity.Order;
import com.melralix.trader.trading.entity.TradingConfig;
import com.melralix.trader.trading.entity.UserDetailsResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import backend.TradingBackend;
import kotlin.Unit;
import unnamed.AppDependencies;
import unnamed.AuthManager;
import unnamed.TradingListener;
import unnamed.TradingRepository;

/** Runs the app under Robolectric against the stand-ins, with the backend stand-in on the address the app reads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one server at the app's default base URL serves every test in the JVM; it is
     * started by the first freshProcess and is never stopped here.
     */
    private static TradingBackend backend;
    /**
     * Combined with System.nanoTime, this counter keeps every e-mail distinct. For example, the
     * third call gives "user3-" followed by the clock value.
     */
    private static int users;
    /**
     * Every controller launched during the current test, kept so that closeScreens can pause, stop
     * and destroy each one.
     */
    private final List<ActivityController<?>> activities = new ArrayList<>();
    /**
     * Registered in freshProcess and removed in closeScreens, so it only sees events from the
     * current test.
     */
    protected final Recorder events = new Recorder();

    @Before
    public void freshProcess() throws Exception {
        if (backend == null) {
            backend = TradingBackend.start(RuntimeEnvironment.getApplication().getString(unnamed.R.string.default_base_url));
        }
        // Robolectric keeps static state from test to test, where a new process would start the
        // app-wide holders afresh with this test's application and database.
        for (String[] holder : new String[][]{{"marketDaoLazy", "unnamed.MarketDaoProvider"}, {"contextLazy", "unnamed.ContextProvider"}}) {
            // Reads the static Kotlin lazy delegate itself. Putting its initializer back and
            // setting _value to UNINITIALIZED_VALUE makes the next access run the provider again
            // against this test's application.
            Object lazy = read(AppDependencies.class, null, holder[0]);
            write(lazy, "initializer", read(Class.forName(holder[1]), null, "instance"));
            write(lazy, "_value", read(Class.forName("kotlin.UNINITIALIZED_VALUE"), null, "INSTANCE"));
        }
        // Every test starts signed out; tests that need an account create one with signedInUser.
        FirebaseAuth.getInstance().signOut();
        TradingRepository.INSTANCE.addListener(events);
        AuthManager.INSTANCE.isSignedIn();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : activities) {
            // Screens that a test has already destroyed through its controller are skipped, so
            // they are not driven through their lifecycle a second time.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // The repository's thread waits on the main looper for each ID token; Robolectric drops
        // what is still queued there when the test ends, so the queued actions finish first.
        Future<?> drained = TradingRepository.submit$default(TradingRepository.INSTANCE, null, () -> Unit.INSTANCE, 1, null);
        waitFor("the queued actions", drained::isDone);
        TradingRepository.INSTANCE.removeListener(events);
    }

    /**
     * Looks the field up on the given class, so static fields can be read with a null target.
     */
    private static Object read(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void write(Object target, String name, Object value) throws Exception {
        // Uses the target's runtime class, so the field must be declared directly on that class; a
        // field inherited from a superclass makes getDeclaredField throw NoSuchFieldException.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible before
        // it is recorded for teardown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        // Runs the work the screen posted while starting, so callers see its first state.
        idle();
        return controller.get();
    }

    protected ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : activities) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        // Only screens opened through launch can be found here.
        throw new IllegalArgumentException("not launched here: " + activity);
    }

    protected static void idle() {
        // Advances the paused main looper's clock by 20 ms and runs whatever falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper, as a device would, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // A wall-clock limit of 15 s. fail() throws an AssertionError, which is what ends the loop
        // on a timeout.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The real-time pause lets background threads move on between looper pumps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A blocking backend call, off the main thread that its token callback needs. */
    protected static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        // Pumping the main looper while waiting lets the worker's token callback run. task.get()
        // then returns the result or rethrows the worker's failure wrapped in an
        // ExecutionException.
        waitFor("the call", task::isDone);
        return task.get();
    }

    /** Makes an account and signs it in, with exchange keys set or not. */
    protected String signedInUser(boolean withKeys) throws Exception {
        String email = "user" + (++users) + "-" + System.nanoTime() + "@example.com";
        // The new account is left signed in, since creating a user also signs it in.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        if (withKeys) {
            offMain(() -> {
                // Keys are stored through the API on a worker thread, because the call blocks
                // until its token callback runs on the main looper.
                TradingRepository.getApi(TradingRepository.INSTANCE).updateApiKeys("key", "secret");
                return null;
            });
        }
        return email;
    }

    protected void addConfigs(String... marketNames) throws Exception {
        // One worker call creates every named config in turn.
        offMain(() -> {
            for (String name : marketNames) {
                TradingRepository.getApi(TradingRepository.INSTANCE).createTradingConfig(name);
            }
            return null;
        });
    }

    protected static String text(TextInputLayout layout) {
        // Reads the EditText inside the layout rather than the layout itself.
        return layout.getEditText().getText().toString();
    }

    /**
     * Sets the text directly, without key events; a view that is not a TextInputLayout fails the
     * cast.
     */
    protected static void type(View layout, String text) {
        ((TextInputLayout) layout).getEditText().setText(text);
    }

    /** Keeps the last event of each kind that the repository hands to its listeners. */
    protected static final class Recorder implements TradingListener {
        /**
         * A ConcurrentHashMap rejects null values, so a listener call carrying null throws instead
         * of being recorded. Each event overwrites the previous one of its kind.
         */
        final Map<String, Object> last = new ConcurrentHashMap<>();
        @Override public void onReset() { last.put("reset", true); }
        @Override public void onConfigLoaded(TradingConfig config) { last.put("config", config); }
        @Override public void onUserLoaded(UserDetailsResponse user) { last.put("user", user); }
        @Override public void onError(Throwable e) { last.put("error", e); }
        @Override public void onOrdersLoaded(List<Order> orders) { last.put("orders", orders); }
        @Override public void onPositionsLoaded(List<OpenPosition> positions) { last.put("positions", positions); }
        @Override public void onMarketsLoaded(List<Market> markets) { last.put("markets", markets); }
        @Override public void onConfigsLoaded(List<TradingConfig> configs) { last.put("configs", configs); }
        @Override public void onMarketSummariesLoaded(List<MarketSummary> summaries) { last.put("summaries", summaries); }
    }
}
