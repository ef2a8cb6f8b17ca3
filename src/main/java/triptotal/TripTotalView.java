/*
 * Declares what the trip total presenter binds: the total, the payment hint and error, the card
 * chooser and pay button, SOS, the toolbar button and the progress bar.
 */
package triptotal;

import slot.ButtonSlot;
import slot.TextSlot;
import slot.ViewSlot;
import slots.ImageSlot;
import ui.ProgressBarView;

/**
 * The trip total screen as its presenter sees it: the cost, the card payment and the SOS button.
 */
public interface TripTotalView {
    ImageSlot getChooseCardIcon();

    TextSlot getPaymentHint();

    TextSlot getTotalCost();

    TextSlot getCardNumber();

    /**
     * Holds the last load or payment error, and is cleared with null before each payment.
     */
    TextSlot getPaymentError();

    ButtonSlot getChooseCardButton();

    ButtonSlot getPayByCardButton();

    ButtonSlot getSosButton();

    ButtonSlot getToolbarLeftButton();

    /**
     * Visible only for trips paid by card.
     */
    ViewSlot getCardPaymentContainer();

    /** The screen's bottom progress bar. */
    ProgressBarView getProgressPresenter();
}
