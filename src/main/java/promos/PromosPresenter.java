/*
 * Loads the user's coupons and referral programmes from the server each time the screen resumes,
 * and turns each into a card binder for its list; the add button only opens the add-promo screen.
 * The two requests are independent: each callback rebuilds only its own list, so they may arrive
 * in either order. Each card is bound through an ItemWrapper lambda that captures the item and the
 * context. A referral card's share button passes the composed share text to the view.
 */
package promos;

import android.content.Context;

import com.lanviren.taxi.passenger.view.PassengerAddPromoActivity;

import java.util.ArrayList;
import java.util.List;

import app.AppComponents;
import item.ItemWrapper;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Coupon;
import server.Referral;

/**
 * The promos screen: the user's coupons and referral programmes, reloaded each time the screen
 * comes to the front (a promo code added on the add-promo screen shows then).
 */
public class PromosPresenter extends Presenter<PromosView> {
    private final AppComponents components;

    public PromosPresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    protected void onAttach(PromosView view) {
        // Nothing is passed to the add-promo screen and no result is read back; the new code
        // appears because resume reloads both lists when this screen returns to the front.
        view.getAddPromoButton().setClickListener(() -> childManager.open(PassengerAddPromoActivity.class, null));
    }

    @Override
    public void resume() {
        // Captured once here so both callbacks and every card binder use the same context.
        Context context = components.context;
        components.server.getCoupons(new Loaded<Coupon>() {
            @Override
            public void onResult(List<Coupon> coupons) {
                List<ItemWrapper<PromosView.CouponItem, Coupon>> items = new ArrayList<>();
                for (Coupon coupon : coupons) {
                    items.add(new ItemWrapper<>(coupon, card -> {
                        // Each value is formatted into a string resource, so a coupon with
                        // discountPercent 15 shows whatever R.string.coupon_discount makes of 15.
                        card.getDiscount().setValue(context.getString(R.string.coupon_discount, coupon.discountPercent));
                        card.getTripsLeft().setValue(context.getString(R.string.coupon_trips_left, coupon.tripsLeft));
                        card.getCompanyName().setValue(coupon.company);
                        card.getExpires().setValue(context.getString(R.string.promo_expires, coupon.expires));
                    }));
                }
                // Replaces the whole list, so a reload never duplicates cards; an empty server
                // list empties the screen.
                view.getCoupons().setItems(items);
            }
        });
        components.server.getReferrals(new Loaded<Referral>() {
            @Override
            public void onResult(List<Referral> referrals) {
                List<ItemWrapper<PromosView.ReferralItem, Referral>> items = new ArrayList<>();
                for (Referral referral : referrals) {
                    items.add(new ItemWrapper<>(referral, card -> {
                        card.getCompanyName().setValue(referral.company);
                        card.getLocation().setValue(referral.location);
                        card.getInvitesLeft().setValue(context.getString(R.string.referral_invites_left, referral.invitesLeft));
                        card.getExpires().setValue(context.getString(R.string.promo_expires, referral.expires));
                        card.getMessage().setValue(referral.message);
                        card.getShareMessage().setValue(referral.shareMessage);
                        // An empty share message hides its line rather than showing a blank one.
                        card.getShareMessage().setVisible(!referral.shareMessage.isEmpty());
                        card.getReferralCode().setValue(referral.code);
                        // With shareMessage "Join us" and code "ABC" the shared text is "Join
                        // us\nABC"; with an empty message it is just "ABC".
                        String share = referral.shareMessage.isEmpty() ? referral.code
                                : referral.shareMessage + "\n" + referral.code;
                        card.getShareButton().setClickListener(() -> view.shareText(share));
                    }));
                }
                view.getReferrals().setItems(items);
            }
        });
    }

    /** A list load; a refused load leaves the list as it was. */
    private abstract static class Loaded<T> implements Callback<List<T>> {
        /**
         * Overrides the default so both list loads share one error rule and only onResult has to
         * be written.
         */
        @Override
        public void onError(String message) {
        }
    }
}
