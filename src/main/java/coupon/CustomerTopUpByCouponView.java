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
}
