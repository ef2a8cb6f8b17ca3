/*
 * Declares the rate-trip screen's slots: the toolbar and its right button, the star bar, comment
 * field, done button, payment status text and image, and the progress bar, plus the in-app review
 * request.
 */
package ratetrip;

import slot.ButtonSlot;
import slot.TextSlot;
import slot.ViewSlot;
import slots.EditTextSlot;
import slots.ImageSlot;
import slots.ToolbarSlot;
import slots.ValueSlot;
import ui.ProgressBarView;

/**
 * The rate-trip screen as its presenter sees it. Hiding the done-button animator runs the screen's
 * one-way transition to the comment.
 */
public interface RateTripView {
    ToolbarSlot getToolbar();

    /**
     * Gives stars as a Float; the presenter rounds them to whole stars.
     */
    ValueSlot<Float> getRatingBar();

    /**
     * Shown on attach and hidden once to move to the comment.
     */
    ViewSlot getDoneButtonAnimator();

    TextSlot getPaymentStatus();

    TextSlot getRateHint();

    EditTextSlot getComment();

    ButtonSlot getDoneButton();

    /**
     * Its text is set to the send label once the comment opens.
     */
    ButtonSlot getToolbarRightButton();

    ImageSlot getPaymentStatusImage();

    /** The screen's bottom progress bar. */
    ProgressBarView getProgressPresenter();

    /** Asks for the in-app review; firstAction runs once it has ended, secondAction if it cannot start. */
    Boolean requestReview(Runnable firstAction, Runnable secondAction);
}
