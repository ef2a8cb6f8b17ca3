/*
 * Shows the user's saved cards and lets them be changed. One Callback serves loading, removing and
 * setting the default, since each call answers with the whole card list, which replaces the rows.
 * A failed call leaves the list as it was. Cards are reloaded on every resume, so the list is
 * current after returning from adding or verifying a card. A fixed row that opens the add-card
 * form follows the card rows.
 */
package cards;

import com.lanviren.taxi.android.presentation.credit_card.card3DS.Card3DSecurePresenter;
import com.lanviren.taxi.passenger.view.PassengerAddCreditCardActivity;
import com.lanviren.taxi.passenger.view.PassengerCard3DSecureActivity;
import com.lanviren.taxi.passenger.view.PassengerDefaultTipActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.AppComponents;
import images.ImageDocument;
import item.ItemWrapper;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Card;
import slot.ExpirationSlot;

/**
 * The saved cards, the default one ticked: a tap makes a usable card the default, a swipe removes
 * a card, resubmit verifies it again; the last row adds a card; the tips button opens the default
 * tip.
 */
public final class CreditCardsPresenter extends Presenter<CreditCardsView> {
    private final AppComponents components;
    /**
     * Shared by all three server calls; it keeps no state, so each reply simply redraws the whole
     * list.
     */
    private final Callback<List<Card>> answer = new Callback<List<Card>>() {
        @Override
        public void onResult(List<Card> cards) {
            show(cards);
        }

        @Override
        public void onError(String message) {
            // The list stays as it was.
        }
    };

    public CreditCardsPresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    protected void onAttach(CreditCardsView view) {
        view.getTitleView().setValue(components.context.getString(R.string.cards_title));
        view.getSwipeHelper().setValue(components.context.getString(R.string.cards_swipe_helper));
        view.getTipsView().setClickListener(() -> childManager.open(PassengerDefaultTipActivity.class, null));
    }

    @Override
    public void resume() {
        // Runs on each resume, so cards added or verified on other screens show up on return.
        components.server.getCards(answer);
    }

    private void show(List<Card> cards) {
        List<ItemWrapper<CreditCardsView.CardItem, CreditCardsView.CardSection>> items = new ArrayList<>();
        for (Card card : cards) {
            ItemWrapper<CreditCardsView.CardItem, CreditCardsView.CardSection> item =
                    new ItemWrapper<>(new CreditCardsView.CardSection(card.id), row -> bind(row, card));
            // Swiping removes the card on the server; the reply redraws the list without it.
            item.onSwiped = () -> components.server.removeCard(card.id, answer);
            items.add(item);
        }
        // The add row has a null id and hides everything but its text. It stays even when there
        // are no cards, shown beside the empty placeholder.
        items.add(new ItemWrapper<>(new CreditCardsView.CardSection(null), row -> {
            row.getIconView().setValue(null);
            row.getNumberView().setValue(components.context.getString(R.string.add_card_add_button));
            row.getExpirationView().setVisible(false);
            row.getSelectionView().setVisible(false);
            row.getNonActiveView().setVisible(false);
            row.getResubmitButton().setVisible(false);
            row.setClickListeners(() -> childManager.open(PassengerAddCreditCardActivity.class, null), null);
        }));
        view.getCardsList().setItems(items);
        // Both follow the card count, not the row count, which is always at least one because of
        // the add row.
        view.getEmptyPlaceholder().setVisible(cards.isEmpty());
        view.getSwipeHelper().setVisible(!cards.isEmpty());
    }

    private void bind(CreditCardsView.CardItem row, Card card) {
        // Only active cards and ones expiring soon can be made default; any other status dims the
        // row and drops the tap action.
        boolean usable = card.status == Card.Status.ACTIVE || card.status == Card.Status.EXPIRES_SOON;
        // The brand is compared exactly: "visa" and "mastercard" get their icons; anything else,
        // including null, gets the generic one.
        row.getIconView().setValue(ImageDocument.resource("visa".equals(card.brand) ? R.drawable.ic_card_visa
                : "mastercard".equals(card.brand) ? R.drawable.ic_card_mastercard : R.drawable.ic_card_other));
        row.getNumberView().setValue(components.context.getString(R.string.card_number_masked, card.lastDigits));
        ExpirationSlot expiry = row.getExpirationView();
        expiry.setVisible(true);
        // Shown as MM/YY, so month 3 with year 2031 reads 03/31; Locale.ROOT keeps the digits
        // ASCII whatever the device language.
        expiry.setValue(String.format(Locale.ROOT, "%02d/%02d", card.expiryMonth, card.expiryYear % 100));
        // Statuses other than expired and expiring soon, resubmit included, show as valid.
        expiry.setStatus(card.status == Card.Status.EXPIRED ? ExpirationSlot.ExpirationStatus.EXPIRED
                : card.status == Card.Status.EXPIRES_SOON ? ExpirationSlot.ExpirationStatus.EXPIRES_SOON
                : ExpirationSlot.ExpirationStatus.VALID);
        row.getSelectionView().setVisible(card.isDefault);
        row.getNonActiveView().setVisible(!usable);
        row.getResubmitButton().setVisible(card.status == Card.Status.NEEDS_RESUBMIT);
        // A null tap listener means no action for unusable cards; the resubmit action is passed
        // for every card, but its button shows only for cards that need resubmitting.
        row.setClickListeners(usable ? () -> components.server.setDefaultCard(card.id, answer) : null,
                () -> childManager.open(PassengerCard3DSecureActivity.class, Card3DSecurePresenter.args(card)));
    }
}
