/*
 * Declares the slots of the promos screen: two lists filled with coupon and referral cards, the
 * add-promo button, and a way to share text with other apps.
 */
package promos;

import slot.ButtonSlot;
import slot.TextSlot;
import slots.ListSlot;

/**
 * The promos screen as its presenter sees it: the passenger's coupons and referral programmes.
 */
public interface PromosView {
    /**
     * Its items are bound as CouponItem cards.
     */
    ListSlot getCoupons();

    /**
     * Its items are bound as ReferralItem cards.
     */
    ListSlot getReferrals();

    /** Opens the screen where a promo code is entered. */
    ButtonSlot getAddPromoButton();

    /** Hands the text to another app to share. */
    void shareText(String text);

    /** A referral card. */
    interface ReferralItem {
        TextSlot getCompanyName();

        TextSlot getLocation();

        TextSlot getInvitesLeft();

        TextSlot getExpires();

        TextSlot getMessage();

        TextSlot getReferralCode();

        /**
         * Hidden by the presenter when the referral's share message is empty.
         */
        TextSlot getShareMessage();

        ButtonSlot getShareButton();
    }

    /** A coupon card. */
    interface CouponItem {
        TextSlot getDiscount();

        TextSlot getTripsLeft();

        TextSlot getCompanyName();

        TextSlot getExpires();
    }
}
