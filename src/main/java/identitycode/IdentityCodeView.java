/*
 * Exposes the code screen's toolbar, message, target and code field as slots, so the presenter
 * works with slots rather than widgets.
 */
package identitycode;

import slot.TextSlot;
import slots.EditTextSlot;
import slots.ToolbarSlot;

/**
 * The verification-code screen as its presenter sees it.
 */
public interface IdentityCodeView {
    ToolbarSlot getToolbar();

    TextSlot getMessageView();

    /** The phone number or e-mail the code was sent to. */
    TextSlot identity();

    EditTextSlot getCodeField();
}
