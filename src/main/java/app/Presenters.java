package app;

import com.lanviren.taxi.passenger.view.CustomerTopUpByCardActivity;
import com.lanviren.taxi.passenger.view.CustomerTopUpByCouponActivity;
import com.lanviren.taxi.passenger.view.CustomerTopUpStatusActivity;
import com.lanviren.taxi.passenger.view.CustomerTransactionsActivity;
import com.lanviren.taxi.passenger.view.CustomerWalletActivity;
import com.lanviren.taxi.passenger.view.PassengerDefaultTipActivity;

import coupon.CustomerTopUpByCouponPresenter;
import tip.DefaultTipPresenter;
import topup.CustomerTopUpByCardPresenter;
import topup.CustomerTopUpStatusPresenter;
import transactions.TransactionsPresenter;
import wallet.WalletPresenter;

/**
 * The presenter of each screen.
 */
final class Presenters {
    private Presenters() {
    }

    static void registerAll(AppComponents components) {
        // Sign-in

        // Account

        // Main screen and places

        // Ordering

        // Trip and history

        // Wallet
        components.register(CustomerWalletActivity.class, () -> new WalletPresenter(components));
        components.register(CustomerTransactionsActivity.class, () -> new TransactionsPresenter(components));
        components.register(CustomerTopUpByCouponActivity.class, () -> new CustomerTopUpByCouponPresenter(components));
        components.register(CustomerTopUpByCardActivity.class, () -> new CustomerTopUpByCardPresenter(components));
        components.register(CustomerTopUpStatusActivity.class, () -> new CustomerTopUpStatusPresenter(components));
        components.register(PassengerDefaultTipActivity.class, () -> new DefaultTipPresenter(components));

        // Cards

        // Promos and support
    }
}
