/*
 * The saved-cards screen as its presenter sees it. Each list row is an ItemWrapper pairing a
 * CardItem binder with a CardSection key.
 */
package cards;

import item.ItemWrapper;
import slot.ButtonSlot;
import slot.ExpirationSlot;
import slot.TextSlot;
import slot.ViewSlot;
import slots.ImageSlot;
import slots.ListSlot;

/**
 * The saved-cards screen as its presenter sees it: the cards, a swipe hint and the tips button.
 */
public interface CreditCardsView {
    TextSlot getTitleView();

    ListSlot<ItemWrapper<CardItem, CardSection>> getCardsList();

    TextSlot getSwipeHelper();

    ButtonSlot getTipsView();

    /** Shown when there are no cards. */
    ViewSlot getEmptyPlaceholder();

    /** A row of the list: one card. */
    interface CardItem {
        TextSlot getNumberView();

        ImageSlot getIconView();

        /** Shown on the card that is chosen for payments. */
        ViewSlot getSelectionView();

        /** Shown over a card that cannot be used. */
        ViewSlot getNonActiveView();

        /**
         * Takes the MM/YY text plus a status that picks how the expiry is marked.
         */
        ExpirationSlot getExpirationView();

        ViewSlot getResubmitButton();

        /** Taps on the row and on its resubmit button; null for none. */
        void setClickListeners(Runnable onClick, Runnable onResubmit);
    }

    /** A card of the list, by its key. */
    final class CardSection {
        /**
         * The card's id; null only for the trailing add-card row.
         */
        public final String id;

        public CardSection(String id) {
            this.id = id;
        }
    }
}
