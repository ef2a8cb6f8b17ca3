/*
 * Declares the delete and cancel buttons and the progress view that the deletion presenter
 * toggles.
 */
package deletion;

import slot.ButtonSlot;
import slot.ViewSlot;

/**
 * The screen that asks the user to confirm deleting the account, with a progress indicator.
 */
public interface ProfileDeletionView {
    ButtonSlot getCancelButton();

    ButtonSlot getDeleteButton();

    ViewSlot getProgress();
}
