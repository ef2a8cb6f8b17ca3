/*
 * Declares the coupon screen's title, code field and activate button, and a way to show a refusal.
 */
package coupon;

import slot.ButtonSlot;
import slot.TextSlot;
import slots.EditTextSlot;

/**
 * Tops up the wallet with a coupon: a title, the code field and the activate button.
 */
public interface CustomerTopUpByCouponView {
    TextSlot getTitleView();

    ButtonSlot getActivateButton();

    EditTextSlot getCouponCodeInput();

    /** Shows why the code was not taken, on the code field. */
    void showError(String message);
}
