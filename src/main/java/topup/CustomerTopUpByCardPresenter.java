/*
 * Lets a passenger top up a wallet by card. onAttach sets the fixed texts and listeners. resume
 * reloads the cards and picks one. showAmount redraws the amount buttons, the sum to pay and the
 * confirm button's state after every change of card, chosen amount or typed text. confirm sends
 * the top-up with the wallet id from the screen arguments, passes the result to the status screen
 * and closes this one.
 */
package topup;

import android.app.Activity;
import android.content.Context;

import com.lanviren.taxi.passenger.view.CustomerTopUpStatusActivity;
import com.lanviren.taxi.passenger.view.PassengerCreditCardsActivity;

import java.util.ArrayList;
import java.util.List;

import app.AppComponents;
import holders.Bindable;
import images.ImageDocument;
import item.ItemWrapper;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Card;
import server.Transaction;
import text.Money;

/**
 * Tops up the wallet named in the arguments with an amount on offer or typed, within the limits,
 * charged to the default card; the status screen shows billing's answer in place of this one.
 */
public class CustomerTopUpByCardPresenter extends Presenter<CustomerTopUpByCardView> {
    /** In the smallest unit of the currency. */
    private static final long[] AMOUNTS = {5000, 10000, 20000, 50000};
    /**
     * Same smallest unit as AMOUNTS; confirm stays disabled outside MIN to MAX inclusive, so 1000
     * passes and 999 does not.
     */
    private static final long MIN = 1000;
    private static final long MAX = 100000;

    private final AppComponents components;
    private final Context context;
    /**
     * Null until the cards load, or when there are none; confirm is only enabled while it is set.
     */
    private Card card;
    /**
     * Starts on the first offered amount, so the screen opens with a valid sum already selected.
     */
    private long chosen = AMOUNTS[0];
    /** The amount typed; empty while one on offer is chosen. */
    private String typed = "";

    public CustomerTopUpByCardPresenter(AppComponents components) {
        this.components = components;
        this.context = components.context;
    }

    @Override
    protected void onAttach(CustomerTopUpByCardView view) {
        view.getTitleView().setValue(context.getString(R.string.top_up_by_card_title));
        // The hint shows both limits formatted as money.
        view.getHint().setValue(context.getString(R.string.top_up_by_card_limits, Money.format(context, MIN), Money.format(context, MAX)));
        // The default card may change on the cards screen, and resume reloads the cards when this
        // screen shows again.
        view.getChooseCardButton().setClickListener(() -> childManager.open(PassengerCreditCardsActivity.class, null));
        view.getCustomAmount().setValueListener(text -> {
            // Trimmed so that text of only spaces counts as empty and falls back to the chosen
            // offer.
            typed = text.trim();
            showAmount();
        });
        view.getConfirmButton().setClickListener(this::confirm);
    }

    /** The default card may change on the cards screen, so the cards load each time this one shows. */
    @Override
    public void resume() {
        components.server.getCards(cards -> {
            // Takes the first default card, else the first card, else null for an empty list; for
            // example [A, B default, C default] gives B.
            card = cards.stream().filter(c -> c.isDefault).findFirst().orElse(cards.isEmpty() ? null : cards.get(0));
            view.getChooseCardIcon().setValue(card == null ? null : ImageDocument.resource(R.drawable.ic_top_up_card));
            view.getChooseCardButton().setValue(card == null ? null : "•••• " + card.lastDigits);
            // Redrawn because the confirm button's state depends on whether a card is set.
            showAmount();
        });
    }

    private long amount() {
        try {
            // Typed text is read as whole currency units and turned into the smallest unit, so
            // "12.5" gives 1250 and "50" gives 5000; empty text uses the chosen offer.
            return typed.isEmpty() ? chosen : Math.round(Double.parseDouble(typed) * 100);
        } catch (NumberFormatException e) {
            // Unparsable text such as "abc" gives 0, which is below MIN and so disables confirm.
            return 0;
        }
    }

    private void showAmount() {
        // The whole list is rebuilt on each call, and the binders read typed and chosen at the
        // moment they bind.
        List<ItemWrapper<Bindable, Long>> items = new ArrayList<>();
        for (long amount : AMOUNTS) {
            items.add(new ItemWrapper<>(amount, item -> {
                item.getButton().setValue(Money.format(context, amount));
                // An offer shows as selected only while nothing is typed, so typing deselects
                // every button.
                item.setSelected(typed.isEmpty() && amount == chosen);
                item.getButton().setClickListener(() -> {
                    chosen = amount;
                    // Clearing typed makes amount() use the clicked offer, and the field is
                    // emptied to match.
                    typed = "";
                    view.getCustomAmount().setValue("");
                    showAmount();
                });
            }));
        }
        view.getValueList().setItems(items);
        long amount = amount();
        view.getMoney().setValue(context.getString(R.string.top_up_by_card_to_pay, Money.format(context, amount)));
        // For example, with a card and the offer 5000 confirm is enabled; typed "0.5" gives 50,
        // which is below MIN, so confirm is disabled.
        view.getConfirmButton().setEnabled(card != null && amount >= MIN && amount <= MAX);
    }

    private void confirm() {
        // Disabled before the request so that a second click cannot send a second charge; it is
        // not enabled again here because both outcomes leave the screen.
        view.getConfirmButton().setEnabled(false);
        // Read once and passed to both callbacks, so the status screen shows the sum that was
        // sent.
        long amount = amount();
        String wallet = childManager.getArgs().getString(CustomerTopUpByCardView.EXTRA_WALLET_ID);
        // card is set here because confirm is only enabled while it is non-null.
        components.server.topUpByCard(wallet, card.id, amount, new Callback<Transaction>() {
            @Override
            public void onResult(Transaction transaction) {
                // A null error marks success on the status screen.
                showStatus(amount, null);
            }

            @Override
            public void onError(String message) {
                showStatus(amount, message);
            }
        });
    }

    private void showStatus(long amount, String error) {
        childManager.open(CustomerTopUpStatusActivity.class, CustomerTopUpStatusPresenter.args(amount, error));
        // Closed with RESULT_OK right after the status screen opens, so this screen is never
        // returned to.
        childManager.close(Activity.RESULT_OK, null);
    }
}
