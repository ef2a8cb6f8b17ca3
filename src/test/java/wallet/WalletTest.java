/*
 * Tests the wallet area against the in-memory server, after signing in before each test. They
 * cover the wallet list and its action rows, transactions grouped by day with a kind filter, a
 * one-time top-up coupon, card top-ups with amount limits and declined payments, the default tip
 * choice, adding a wallet, disabled wallet buttons, and how the chosen tip is drawn. The local
 * helpers open screens and click views, and after each they idle the main looper, because the
 * server only delivers its answers as callbacks posted there.
 */
package wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sa.com.rodud.client.R.id.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.passenger.view.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.*;

import app.AppComponents;
import app.AppRunner;
import sa.com.rodud.client.R;
import server.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class WalletTest {
    private InMemoryTaxiServer server;

    @Before
    public void signIn() {
        AppComponents.instance.account.signIn("+966500000001");
        // The cast holds only while the app components are wired to the in-memory server, which
        // every test here seeds and reads directly.
        server = (InMemoryTaxiServer) AppComponents.instance.server;
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        var activity = Robolectric.buildActivity(screen, intent).setup().get();
        // setup() takes the activity to resumed, but the server's answers are still queued on the
        // main looper; idling delivers them so lists are filled before any assert.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(Activity screen, int list, int index) {
        // getChildAt indexes the views currently laid out, not adapter positions, so only rows on
        // screen can be reached this way; rows() counts every adapter item, including those off
        // screen.
        return ((RecyclerView) screen.findViewById(list)).getChildAt(index);
    }

    private static int rows(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    private static String text(Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String next(Activity screen) {
        // Keeps the simple class name: the greedy ".*\." removes everything up to the last dot. It
        // throws if the screen started no activity.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void walletShowsWalletsAndOpensItsScreens() {
        // Balances are in hundredths, so 12350 must show as 123.50 SAR.
        server.wallets.get(0).balance = 12350;
        var wallet = open(CustomerWalletActivity.class, null);
        // One server wallet gives two items, and after a wallet is added the add test sees three,
        // so the list always holds one item beyond the wallets.
        assertEquals(2, rows(wallet, wallet_wallet_list));
        assertEquals("123.50 SAR", text(wallet, wallet_item_balance));
        String[] opened = {"CustomerTransactionsActivity", "PassengerCreditCardsActivity",
                "CustomerTopUpByCouponActivity", "PassengerDefaultTipActivity"};
        for (int i = 0; i < 4; i++) {
            click(row(wallet, wallet_action_list, i));
            assertEquals(opened[i], next(wallet));
        }
    }

    @Test
    public void transactionsGroupByDayAndFilterByKind() {
        assertTrue(open(CustomerTransactionsActivity.class, null).findViewById(transactions_empty_placeholder).isShown());
        // Month index 2 is zero-based in GregorianCalendar, so this is the third month.
        long day = new GregorianCalendar(2026, 2, 10, 9, 0).getTimeInMillis();
        // One transaction falls on the day before and two on the day itself, so the list shows two
        // day headers and three rows, five items in all.
        server.transactions.addAll(List.of(new Transaction(-800, day - 86400000),
                new Transaction(5000, day), new Transaction(-1200, day + 3600000)));
        var screen = open(CustomerTransactionsActivity.class, null);
        assertEquals(5, rows(screen, transactions_list));
        click(row(screen, transactions_filter_list, 1));
        // Two items fit one day header and the single positive transaction, which is row 1 and is
        // shown in the positive colour.
        assertEquals(2, rows(screen, transactions_list));
        TextView amount = row(screen, transactions_list, 1).findViewById(transaction_amount);
        assertEquals(screen.getColor(R.color.accent_positive), amount.getCurrentTextColor());
    }

    private static Activity enter(Class<? extends Activity> screen, Intent intent, int field, String text, int button) {
        var activity = open(screen, intent);
        ((TextView) activity.findViewById(field)).setText(text);
        click(activity.findViewById(button));
        return activity;
    }

    private Activity redeem(String code) {
        return enter(CustomerTopUpByCouponActivity.class, null, wallet_top_up_by_coupon_code, code,
                wallet_top_up_by_coupon_activate_button);
    }

    @Test
    public void issuedCouponTopsUpOnce() {
        // Any issued code will do; the server starts with one, and its amount is the expected
        // balance.
        String code = server.topUpCoupons.keySet().iterator().next();
        assertEquals("CustomerTopUpStatusActivity", next(redeem(code)));
        assertEquals((long) server.topUpCoupons.get(code), server.wallets.get(0).balance);
        // A second redemption of the same code must leave the error on the code field and not
        // credit the wallet again.
        TextView field = redeem(code).findViewById(wallet_top_up_by_coupon_code);
        assertEquals("This coupon has already been used", field.getError());
    }

    /** Tops up the first wallet from its top-up button by the amount: the status screen. */
    private Activity topUp(String amount) {
        var wallet = open(CustomerWalletActivity.class, null);
        click(wallet.findViewById(wallet_item_top_up));
        // The card top-up screen gets the intent the wallet's top-up button fired, and the status
        // screen gets the one the card screen fired, so each screen opens as it would in the app.
        var screen = enter(CustomerTopUpByCardActivity.class, shadowOf(wallet).getNextStartedActivity(),
                wallet_top_up_by_card_custom_amount, amount, wallet_top_up_by_card_confirm_button);
        return open(CustomerTopUpStatusActivity.class, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void topUpByCardWithinLimitsIsChargedWhenBillingPays() {
        server.cards.add(new Card("c1", "visa", "4242", 12, 2030));
        var screen = open(CustomerTopUpByCardActivity.class, null);
        assertEquals("•••• 4242", text(screen, wallet_top_up_by_card_card_number));
        // Preset row 1 stands for 100.00 SAR.
        click(row(screen, wallet_top_up_by_card_value_list, 1));
        assertEquals("To pay: 100.00 SAR", text(screen, wallet_top_up_by_card_money));
        for (String amount : new String[] {"9.99", "1000.01", "10"}) {
            ((TextView) screen.findViewById(wallet_top_up_by_card_custom_amount)).setText(amount);
            // 10 is accepted while 9.99, just under it, and 1000.01, just over 1000, leave the
            // confirm button disabled.
            assertEquals(amount.equals("10"), screen.findViewById(wallet_top_up_by_card_confirm_button).isEnabled());
        }
        click(screen.findViewById(wallet_top_up_by_card_choose_card_button));
        assertEquals("PassengerCreditCardsActivity", next(screen));
        // paymentsSucceed starts false, so this 50 top-up is declined and credits nothing.
        assertEquals("The payment was declined", text(topUp("50"), top_us_status_secondary_text));
        server.paymentsSucceed = true;
        var status = topUp("25.50");
        // 25.50 becomes 2550 hundredths, and the balance equals it alone because the declined
        // top-up added nothing.
        assertEquals(2550, server.wallets.get(0).balance);
        click(status.findViewById(top_us_status_done_button));
        assertTrue(status.isFinishing());
    }

    @Test
    public void tapStoresTheDefaultTip() {
        server.defaultTip = 1000;
        var screen = open(PassengerDefaultTipActivity.class, null);
        // A default of 1000 is the second of the server's tip options, so row 1 starts selected
        // and row 2 stands for 1500.
        assertTrue(row(screen, default_tip_tips_list, 1).isSelected());
        click(row(screen, default_tip_tips_list, 2));
        assertEquals(1500, server.defaultTip);
        assertTrue(screen.isFinishing());
    }

    /** The wallet screen as a passenger reaches it: launcher, main screen, its wallet button. */
    private static Activity wallet() throws Exception {
        // With onboarding marked seen and the account signed in by signIn, the launcher start
        // lands on the main screen, which has the wallet button.
        AppComponents.instance.account.setOnboardingSeen();
        var main = AppRunner.startFromLauncher();
        click(main.findViewById(main_wallet));
        return open(CustomerWalletActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** The row at the position, scrolled into the list's view as a finger would. */
    private static View shown(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling lets the scroll lay out the row; findViewByPosition returns null for a position
        // that has no laid-out view.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void addWalletShowsTheNewEmptyWallet() throws Exception {
        RecyclerView list = wallet().findViewById(wallet_wallet_list);
        // Row 1 is the item after the only wallet, and tapping it adds a wallet.
        click(shown(list, 1));
        assertEquals(2, server.wallets.size());
        assertEquals(3, list.getAdapter().getItemCount());
        // The new wallet takes position 1 with a zero balance, and the extra item moves on to
        // position 2.
        assertEquals("0.00 SAR", ((TextView) shown(list, 1).findViewById(wallet_item_balance)).getText().toString());
    }

    private static int color(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void walletButtonsShowIconsAndDisabledOnes() throws Exception {
        // An inactive first wallet must give top-up and transfer the same disabled text colour,
        // while share keeps a different one.
        server.wallets.get(0).active = false;
        var wallet = wallet();
        for (int icon : new int[] {wallet_item_top_up_icon, wallet_item_transfer_icon, wallet_item_share_icon}) {
            assertNotNull(((ImageView) wallet.findViewById(icon)).getDrawable());
        }
        int disabled = color(wallet, wallet_item_transfer_text);
        assertEquals(disabled, color(wallet, wallet_item_top_up_text));
        assertNotEquals(disabled, color(wallet, wallet_item_share_text));
    }

    /** The colour a view draws at the middle of its left edge. */
    private static int edge(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Pixel x=1 at mid-height samples the row's left edge. The view must already be laid out,
        // because createBitmap throws on a zero width or height.
        return bitmap.getPixel(1, view.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void defaultTipShowsTheChosenTipApart() throws Exception {
        server.defaultTip = 1000;
        var wallet = wallet();
        click(row(wallet, wallet_action_list, 3));
        var tips = open(PassengerDefaultTipActivity.class, shadowOf(wallet).getNextStartedActivity());
        int plain = edge(row(tips, default_tip_tips_list, 0));
        assertEquals(plain, edge(row(tips, default_tip_tips_list, 2)));
        // Only row 1, the stored 1000 default, may differ at its edge from rows 0 and 2.
        assertNotEquals(plain, edge(row(tips, default_tip_tips_list, 1)));
    }
}
