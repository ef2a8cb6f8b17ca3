/*
 * Fills the wallet screen from two sources. onAttach sets the title and four fixed action rows,
 * each opening another screen, and resume asks the server for the wallets each time the screen
 * shows. Each answer rebuilds the wallet list whole: one row per wallet in the server's order,
 * then one add card. Adding a wallet calls resume again, so the new wallet appears through the
 * same reload. bind turns each wallet's active flag into its icon, its status text and whether
 * top-up can be used.
 */
package wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanviren.taxi.passenger.view.CustomerTopUpByCardActivity;
import com.lanviren.taxi.passenger.view.CustomerTopUpByCouponActivity;
import com.lanviren.taxi.passenger.view.CustomerTransactionsActivity;
import com.lanviren.taxi.passenger.view.PassengerCreditCardsActivity;
import com.lanviren.taxi.passenger.view.PassengerDefaultTipActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.AppComponents;
import images.ImageDocument;
import item.ItemWrapper;
import item.StopItem;
import itemviews.NewWalletItemView;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Wallet;
import text.Money;
import topup.CustomerTopUpByCardView;

/**
 * The user's wallets with their balances, and the rows that open the wallet's other screens.
 */
public class WalletPresenter extends Presenter<WalletView> {
    private final AppComponents components;

    public WalletPresenter(AppComponents components) {
        this.components = components;
    }

    private String text(int id, Object... args) {
        // Fills the string resource's format specifiers with args in order; the share text, for
        // example, takes the merchant, then the id.
        return components.context.getString(id, args);
    }

    @Override
    protected void onAttach(WalletView view) {
        view.getWalletTitle().setValue(text(R.string.wallet_title));
        view.getActionList().setItems(Arrays.asList(
                action(R.drawable.ic_wallet_transactions, R.string.wallet_transactions, R.string.wallet_transactions_info, CustomerTransactionsActivity.class),
                action(R.drawable.ic_wallet_cards, R.string.wallet_cards, R.string.wallet_cards_info, PassengerCreditCardsActivity.class),
                action(R.drawable.ic_wallet_coupon, R.string.wallet_coupon, R.string.wallet_coupon_info, CustomerTopUpByCouponActivity.class),
                action(R.drawable.ic_wallet_tip, R.string.wallet_tip, R.string.wallet_tip_info, PassengerDefaultTipActivity.class)));
    }

    /** Balances change on the screens this one opens, so the wallets load each time it shows. */
    @Override
    public void resume() {
        components.server.getWallets(wallets -> {
            List<ItemWrapper<NewWalletItemView, WalletView.ItemType>> items = new ArrayList<>();
            for (Wallet wallet : wallets) {
                // WALLET rows are bound as WalletItem, so the screen must create a WalletItem
                // holder for that type.
                items.add(new ItemWrapper<>(WalletView.ItemType.WALLET, item -> bind((WalletView.WalletItem) item, wallet)));
            }
            // The add card comes last even when there are no wallets, so the list is never empty.
            // It has nothing to bind, and its action asks the server for a wallet and then reloads
            // the whole list.
            items.add(new ItemWrapper<>(WalletView.ItemType.NEW_WALLET, item -> {
            }, () -> components.server.addWallet(wallet -> resume())));
            view.getWalletList().setItems(items);
        });
    }

    private void bind(WalletView.WalletItem item, Wallet wallet) {
        item.getMerchant().setValue(wallet.merchant);
        item.getStatusIcon().setValue(ImageDocument.resource(wallet.active ? R.drawable.ic_wallet_active : R.drawable.ic_wallet_blocked));
        item.status().setValue(text(wallet.active ? R.string.wallet_active : R.string.wallet_blocked));
        item.getBalance().setValue(Money.format(components.context, wallet.balance));
        // A blocked wallet still shows its row but cannot be topped up; the top-up screen gets the
        // wallet's id as its argument.
        item.getTopUpButton().setEnabled(wallet.active);
        item.getTopUpButton().setClickListener(() -> {
            Bundle args = new Bundle();
            args.putString(CustomerTopUpByCardView.EXTRA_WALLET_ID, wallet.id);
            childManager.open(CustomerTopUpByCardActivity.class, args);
        });
        // The server offers no transfers between wallets.
        item.getTransferButton().setEnabled(false);
        // The text naming the merchant and the wallet id goes out as a plain-text ACTION_SEND
        // intent, for any app that handles one.
        item.getShareButton().setClickListener(() -> childManager.startIntent(new Intent(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, text(R.string.wallet_share_text, wallet.merchant, wallet.id))));
    }

    private ItemWrapper<WalletView.ActionItem, StopItem> action(int icon, int main, int secondary, Class<? extends Activity> screen) {
        // Each action row's data is the screen's simple class name, for example
        // CustomerTransactionsActivity, so the four rows differ; a click opens that screen with no
        // arguments.
        return new ItemWrapper<>(new StopItem(screen.getSimpleName()), item -> {
            item.getIcon().setValue(ImageDocument.resource(icon));
            item.getMainText().setValue(text(main));
            item.getSecondaryText().setValue(text(secondary));
            item.getRow().setClickListener(() -> childManager.open(screen, null));
        });
    }
}
