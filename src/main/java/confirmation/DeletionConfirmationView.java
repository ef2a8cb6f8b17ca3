/*
 * Gives its presenter the code text, the code field with its error and the confirm button.
 */
package confirmation;

import slot.ButtonSlot;
import slot.TextFieldSlot;
import slot.TextSlot;

/**
 * The last step of deleting the account: a text about the code, the field for it and a confirm button.
 */
public interface DeletionConfirmationView {
    TextFieldSlot getCodeTextField();

    ButtonSlot getConfirmButton();

    TextSlot getCodeTextView();
}
