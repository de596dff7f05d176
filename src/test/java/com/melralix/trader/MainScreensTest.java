/*
 * Checks the main screen's three tabs and the dialogs opened from them against data the backend
 * serves. Tests sign in, add configs, launch MainActivity, and then wait with rows until a tab's
 * list has both loaded and laid out the expected number of rows before reading any row. Saved
 * state is then confirmed on the backend through serverConfigs or serverConfig, and events the
 * repository sends are confirmed through the recorder. Time-based behaviour, such as the delayed
 * market filter and the reload four seconds after a cancel, is driven by advancing the paused main
 * looper.
 */
package com.melralix.trader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.melralix.trader.auth.ui.LoginActivity;
import com.melralix.trader.trading.entity.ConditionType;
import com.melralix.trader.trading.entity.Market;
import com.melralix.trader.trading.entity.Order;
import com.melralix.trader.trading.entity.OrderType;
import com.melralix.trader.trading.entity.TradingConfig;
import com.melralix.trader.trading.ui.MainActivity;
import com.melralix.trader.user.UserDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import unnamed.AppDependencies;
import unnamed.AuthManager;
import unnamed.MarketEntity;
import unnamed.MarketsFragment;
import unnamed.MarketSummariesFragment;
import unnamed.OrdersFragment;
import unnamed.PositionsFragment;
import unnamed.R;
import unnamed.ResourceIds.Id;
import unnamed.TradingConfigFragment;
import unnamed.TradingRepository;

public class MainScreensTest extends AppTest {

    /**
     * Returns the first attached fragment of the type, or null when none is attached, which is how
     * closed dialogs are detected.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static RecyclerView rows(Fragment tab, int count) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // Both the adapter's count and the laid-out child count must match, so that getChildAt(i)
        // is a valid row for every index below count.
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    private static TextView field(View row, int id) {
        return row.findViewById(id);
    }

    private static List<TradingConfig> serverConfigs() throws Exception {
        return offMain(() -> TradingRepository.getApi(TradingRepository.INSTANCE).getTradingConfigs());
    }

    /**
     * A linear search over one fresh backend fetch, returning null when no config has that market
     * name.
     */
    private static TradingConfig serverConfig(String marketName) throws Exception {
        for (TradingConfig config : serverConfigs()) {
            if (config.getMarketName().equals(marketName)) {
                return config;
            }
        }
        return null;
    }

    @Test
    public void startShowsThreeTabsAndTheLoginScreenWhenSignedOut() {
        MainActivity main = launch(MainActivity.class);
        ViewPager pager = main.findViewById(Id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("MARKETS", pager.getAdapter().getPageTitle(0));
        assertEquals("OPEN POSITIONS", pager.getAdapter().getPageTitle(1));
        assertEquals("OPEN ORDERS", pager.getAdapter().getPageTitle(2));
        // A signed-out launch starts the login screen from the application.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignedOutLaunchThenALogInLoadsTheTabsAndChecksTheKeys() throws Exception {
        MainActivity main = launch(MainActivity.class);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Pausing drops the main screen's auth callback, so the sign-in and sign-out done by the
        // helpers below do not trigger it.
        controller(main).pause();
        String email = signedInUser(false);
        addConfigs("BTC-ETH");
        // Signing out again means the login screen has to perform a real login.
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        LoginActivity screen = launch(LoginActivity.class, login);
        type(screen.findViewById(Id.username), email);
        type(screen.findViewById(Id.password), "secret1");
        screen.findViewById(Id.btnLogin).performClick();
        waitFor("the login screen to close", screen::isFinishing);
        controller(screen).pause().stop().destroy();
        // Resuming after the login screen is destroyed is what makes the main screen load its
        // tabs.
        controller(main).resume();
        rows(fragment(main, MarketSummariesFragment.class), 1);
        // The two positions and two orders are what the backend returns for any signed-in user, as
        // the later tests also show.
        rows(fragment(main, PositionsFragment.class), 2);
        rows(fragment(main, OrdersFragment.class), 2);
        waitFor("the account screen", () -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(UserDetailsActivity.class.getName());
        });

        // Each screen's auth callback is gone once it is paused, so logging out opens one login screen.
        controller(main).pause();
        launch(UserDetailsActivity.class).findViewById(Id.logoutButton).performClick();
        waitFor("the sign-out", () -> !AuthManager.INSTANCE.isSignedIn());
        // Real time passes so that a late login start can be queued, and idle runs it, before the
        // queue is drained below.
        Thread.sleep(300);
        idle();
        int logins = 0;
        // Drains the application's queue of started activities, counting only login screens;
        // exactly one is expected.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            logins += next.getComponent().getClassName().equals(LoginActivity.class.getName()) ? 1 : 0;
        }
        assertEquals(1, logins);
    }

    @Test
    public void theMarketsTabShowsOneRowPerConfigSortedByMarketCurrency() throws Exception {
        signedInUser(true);
        addConfigs("BTC-XRP", "BTC-LTC", "USDT-BTC", "BTC-ETH");
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = rows(fragment(main, MarketSummariesFragment.class), 4);
        // Rows are sorted by the part after the dash: BTC, ETH, LTC, XRP, which puts USDT-BTC
        // first.
        String[] names = {"USDT-BTC", "BTC-ETH", "BTC-LTC", "BTC-XRP"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], field(list.getChildAt(i), R.id.marketNameLabel).getText().toString());
        }
        TextView eth = field(list.getChildAt(1), R.id.openPositionsUsdResult);
        // A positive result uses the profit colour and a negative one uses the loss colour. On the
        // XRP row the result view is INVISIBLE, so it still takes up its space.
        assertEquals("400$", eth.getText().toString());
        assertEquals(main.getResources().getColor(R.color.profit_color), eth.getCurrentTextColor());
        TextView ltc = field(list.getChildAt(2), R.id.openPositionsUsdResult);
        assertEquals("-1334$", ltc.getText().toString());
        assertEquals(main.getResources().getColor(R.color.non_profit_color), ltc.getCurrentTextColor());
        assertEquals(View.INVISIBLE, field(list.getChildAt(3), R.id.openPositionsUsdResult).getVisibility());
    }

    @Test
    public void aRowsSwitchSavesTheConfigWithTheNewEnabledFlag() throws Exception {
        signedInUser(true);
        addConfigs("BTC-ETH");
        MainActivity main = launch(MainActivity.class);
        Switch enabled = rows(fragment(main, MarketSummariesFragment.class), 1).getChildAt(0).findViewById(R.id.tradingSwitcher);
        // A newly added config starts disabled, so the switch is off.
        assertFalse(enabled.isChecked());
        enabled.performClick();
        // The saved config comes back through onConfigLoaded, after which the backend must hold
        // the new flag.
        waitFor("the saved config", () -> events.last.get("config") != null);
        assertTrue(serverConfig("BTC-ETH").getEnabled());
    }

    @Test
    public void addingAMarketPicksItFromTheFilteredListAndReloadsTheTab() throws Exception {
        signedInUser(true);
        addConfigs("BTC-ETH");
        MainActivity main = launch(MainActivity.class);
        MarketSummariesFragment tab = fragment(main, MarketSummariesFragment.class);
        rows(tab, 1);
        tab.getView().findViewById(R.id.addMarket).performClick();
        idle();
        // The add button shows the market picker as a dialog under the tag "markets_fragment".
        MarketsFragment dialog = (MarketsFragment) main.getSupportFragmentManager().findFragmentByTag("markets_fragment");
        ListView markets = dialog.getView().findViewById(R.id.listView);
        waitFor("the markets", () -> markets.getAdapter().getCount() == 4);
        ((TextView) dialog.getView().findViewById(R.id.input)).setText("ltc");
        // Half a second after typing, the list still shows all four markets; it narrows to the
        // single match only later, so the filter is applied after a delay. Lower-case "ltc" still
        // finds BTC-LTC.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(4, markets.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor("the filtered markets", () -> markets.getAdapter().getCount() == 1);
        // Picking the market closes the dialog and creates its config. The tab reloads with two
        // rows, and BTC-LTC sorts after BTC-ETH.
        markets.performItemClick(null, 0, 0);
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("markets_fragment"));
        RecyclerView list = rows(tab, 2);
        assertEquals("BTC-LTC", field(list.getChildAt(1), R.id.marketNameLabel).getText().toString());
        assertNotNull(serverConfig("BTC-LTC"));
    }

    @Test
    public void theMarketsComeFromRoomOnceCached() throws Exception {
        signedInUser(true);
        Market cached = new Market("BTC-DOGE", "BTC", "Bitcoin", "DOGE", "Dogecoin");
        offMain(() -> {
            // The row is written straight into the market table on a worker thread, so the next
            // load can find it cached.
            AppDependencies.getMarketDao().insertMarkets(Collections.singletonList(new MarketEntity("BTC-DOGE", cached, 1L)));
            return null;
        });
        TradingRepository.INSTANCE.loadMarkets();
        waitFor("the markets", () -> events.last.get("markets") != null);
        // The loaded list equals exactly the cached market, so the backend's market list was not
        // used.
        assertEquals(Collections.singletonList(cached), events.last.get("markets"));
    }

    private TradingConfigFragment openConfig(MainActivity main, int rows) {
        // Clicking the first row opens its config as a dialog, which is then found among the
        // attached fragments.
        rows(fragment(main, MarketSummariesFragment.class), rows).getChildAt(0).performClick();
        idle();
        return fragment(main, TradingConfigFragment.class);
    }

    @Test
    public void editingAConfigSavesTheParsedForm() throws Exception {
        signedInUser(true);
        addConfigs("BTC-ETH");
        MainActivity main = launch(MainActivity.class);
        View form = openConfig(main, 1).getView();
        assertEquals("BTC-ETH", text(form.findViewById(R.id.market)));
        // A new config shows its max risk with eight decimals and 14 entry periods.
        assertEquals("0.00000000", text(form.findViewById(R.id.maxRisk)));
        assertEquals("14", text(form.findViewById(R.id.entryPeriodsForCalculation)));
        Switch auto = form.findViewById(R.id.autoConfigBtn);
        // In auto mode the entry rate cannot be edited while the period length can; switching auto
        // off swaps the two.
        assertTrue(auto.isChecked());
        assertFalse(((android.support.design.widget.TextInputLayout) form.findViewById(R.id.entryRate)).getEditText().isEnabled());
        assertTrue(form.findViewById(R.id.periodLength).isEnabled());
        auto.performClick();
        assertTrue(((android.support.design.widget.TextInputLayout) form.findViewById(R.id.entryRate)).getEditText().isEnabled());
        assertFalse(form.findViewById(R.id.periodLength).isEnabled());

        // A comma is accepted as the decimal separator, so "0,5" is saved as 0.5 and "0,01" as
        // 0.01.
        type(form.findViewById(R.id.entryRate), "0,5");
        type(form.findViewById(R.id.stopLoss), "0,01");
        // Blank fields, including one holding only a space, are saved as 0.005 max risk, 0.20 of
        // the account and 14 periods.
        type(form.findViewById(R.id.maxRisk), "");
        type(form.findViewById(R.id.maxPercentageOfAccount), " ");
        type(form.findViewById(R.id.entryPeriodsForCalculation), "");
        form.findViewById(R.id.saveBtn).performClick();
        // After the save the config list is reloaded, which shows up as a configs event.
        waitFor("the saved config", () -> events.last.get("configs") != null);
        TradingConfig saved = serverConfig("BTC-ETH");
        assertEquals(0.5, saved.getEntryPrice(), 0);
        assertEquals(0.01, saved.getStopLossDistance(), 0);
        assertEquals(0.005, saved.getMaxRisk(), 0);
        assertEquals(0.20, saved.getMaxPercentageOfAccount(), 0);
        assertEquals(14, saved.getPeriodsForEntryCalculation());
        // Turning auto off is saved as a manual config.
        assertTrue(saved.getManual());
        // The form refreshes with the saved max risk, formatted to eight decimals.
        assertEquals("0.00500000", text(form.findViewById(R.id.maxRisk)));
    }

    @Test
    public void removingAConfigDeletesItAndClosesTheDialog() throws Exception {
        signedInUser(true);
        addConfigs("BTC-ETH", "BTC-LTC");
        MainActivity main = launch(MainActivity.class);
        // With two configs the first row is BTC-ETH, and its dialog's remove button deletes that
        // config.
        DialogFragment dialog = openConfig(main, 2);
        dialog.getView().findViewById(R.id.btnRemoveConfig).performClick();
        idle();
        // The dialog is dismissed, the tab drops to one row and the backend keeps a single config.
        assertNull(fragment(main, TradingConfigFragment.class));
        rows(fragment(main, MarketSummariesFragment.class), 1);
        assertEquals(1, serverConfigs().size());
    }

    @Test
    public void thePositionsTabShowsEachPositionInItsColour() throws Exception {
        signedInUser(true);
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = rows(fragment(main, PositionsFragment.class), 2);
        TextView profit = field(list.getChildAt(0), R.id.tvPositionDescription);
        // The first position is in profit and is described with its amount, market, entry rate and
        // current stop loss; the second is drawn in the loss colour.
        assertTrue(profit.getText().toString().startsWith("Bought 2 on BTC-ETH at 0.03. Current stoploss at 0.029."));
        assertEquals(main.getResources().getColor(R.color.profit_color), profit.getCurrentTextColor());
        TextView loss = field(list.getChildAt(1), R.id.tvPositionDescription);
        assertEquals(main.getResources().getColor(R.color.non_profit_color), loss.getCurrentTextColor());
    }

    @Test
    public void cancellingAnOrderReloadsTheListFourSecondsLater() throws Exception {
        signedInUser(true);
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = rows(fragment(main, OrdersFragment.class), 2);
        // An order is described with its amount to four decimals and its rates to eight.
        assertEquals("Will buy 1.5000 on BTC-ETH at rate 0.03250000 when price greater than 0.03230000",
                field(list.getChildAt(0), R.id.tvOrderDecription).getText().toString());
        Button cancel = list.getChildAt(0).findViewById(R.id.btnCancelOrder);
        assertEquals("Cancel", cancel.getText().toString());
        cancel.performClick();
        waitFor("the cancel request", () -> {
            try {
                return offMain(() -> TradingRepository.getApi(TradingRepository.INSTANCE).getOrders()).get(0).getCancelInitiated();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The button keeps reading "Cancel" straight after the request; it reads "Cancelling…"
        // only once the list is reloaded after four seconds of looper time.
        assertEquals("Cancel", ((Button) list.getChildAt(0).findViewById(R.id.btnCancelOrder)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor("the reloaded list", () -> "Cancelling…".equals(
                ((Button) list.getChildAt(0).findViewById(R.id.btnCancelOrder)).getText().toString()));
    }

    @Test
    public void aBackendErrorMessageReachesTheScreen() throws Exception {
        signedInUser(true);
        launch(MainActivity.class);
        // An order id the backend does not know makes the cancel fail, and the backend's own
        // message reaches the screen unchanged as a toast.
        TradingRepository.INSTANCE.cancelOrder(new Order("nope", "BTC-ETH", OrderType.LIMIT_BUY, BigDecimal.ONE, BigDecimal.ONE,
                false, BigDecimal.ONE, ConditionType.NONE, BigDecimal.ZERO, null, null, false));
        waitFor("the error toast", () -> "No order nope".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aUserWithoutKeysIsSentToTheAccountScreen() throws Exception {
        // A signed-in user without exchange keys is sent from the main screen to the account
        // screen.
        signedInUser(false);
        MainActivity main = launch(MainActivity.class);
        waitFor("the account screen", () -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(UserDetailsActivity.class.getName());
        });
    }
}
