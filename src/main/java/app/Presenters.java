/*
 * Maps each screen activity to a supplier of its presenter and registers the pairs on
 * AppComponents while it is built. Every supplier captures the same components object and runs
 * only when createPresenter is asked for that screen, so each opening of a screen gets a new
 * presenter. Activities not listed here fall back to the plain Presenter. The grouping is for
 * reading only: order has no effect, except that a class listed twice keeps its last entry.
 */
package app;

import auth.AuthPresenter;
import cancelorder.CancelOrderPresenter;
import com.lanviren.taxi.passenger.view.CustomerOnboardingActivity;
import com.lanviren.taxi.passenger.view.CustomerTopUpByCardActivity;
import com.lanviren.taxi.passenger.view.CustomerTopUpByCouponActivity;
import com.lanviren.taxi.passenger.view.CustomerTopUpStatusActivity;
import com.lanviren.taxi.passenger.view.CustomerTransactionsActivity;
import com.lanviren.taxi.passenger.view.CustomerWalletActivity;
import com.lanviren.taxi.passenger.view.PassengerAddPromoActivity;
import com.lanviren.taxi.passenger.view.PassengerAuthActivity;
import com.lanviren.taxi.passenger.view.PassengerCancelOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerDefaultTipActivity;
import com.lanviren.taxi.passenger.view.PassengerEmergencyActivity;
import com.lanviren.taxi.passenger.view.PassengerGetInTouchActivity;
import com.lanviren.taxi.passenger.view.PassengerIdentityCodeActivity;
import com.lanviren.taxi.passenger.view.PassengerPromosActivity;
import com.lanviren.taxi.passenger.view.PassengerRateTripActivity;
import com.lanviren.taxi.passenger.view.PassengerRegionPickerActivity;
import com.lanviren.taxi.passenger.view.PassengerTripActivity;
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity;
import com.lanviren.taxi.passenger.view.PassengerTripTotalActivity;
import com.lanviren.taxi.passenger.view.PassengerTripsActivity;
import com.lanviren.taxi.passenger.view.PassengerUserInfoActivity;
import contact.ContactsPresenter;
import contracts.TripPresenter;
import coupon.CustomerTopUpByCouponPresenter;
import emergency.EmergencyPresenter;
import identitycode.IdentityCodePresenter;
import onboarding.OnboardingPresenter;
import promo.PassengerAddPromoPresenter;
import promos.PromosPresenter;
import ratetrip.RateTripPresenter;
import regions.RegionPickerPresenter;
import tip.DefaultTipPresenter;
import topup.CustomerTopUpByCardPresenter;
import topup.CustomerTopUpStatusPresenter;
import transactions.TransactionsPresenter;
import tripinfo.TripInfoPresenter;
import triplist.TripsPresenter;
import triptotal.TripTotalPresenter;
import userinfo.UserInfoPresenter;
import wallet.WalletPresenter;

/**
 * The presenter of each screen.
 */
final class Presenters {
    /**
     * The class holds only a static method, so no instance is ever needed.
     */
    private Presenters() {
    }

    /**
     * Called once from the AppComponents constructor, with that object still being built. The
     * lambdas store it but do not use it until a screen opens, and by then all of its fields are
     * set.
     */
    static void registerAll(AppComponents components) {
        // Sign-in
        components.register(CustomerOnboardingActivity.class, () -> new OnboardingPresenter(components));
        // The sign-in presenter opens the region picker for a result. After the server sends a
        // code, it opens the identity-code screen.
        components.register(PassengerAuthActivity.class, () -> new AuthPresenter(components));
        // This screen's result reaches AuthPresenter, which reads the region only on RESULT_OK.
        components.register(PassengerRegionPickerActivity.class, () -> new RegionPickerPresenter(components));
        // AuthPresenter opens this screen with the full phone number under
        // IdentityCodePresenter.EXTRA_PHONE.
        components.register(PassengerIdentityCodeActivity.class, () -> new IdentityCodePresenter(components));
        components.register(PassengerUserInfoActivity.class, () -> new UserInfoPresenter(components));

        // Account
        components.register(com.lanviren.taxi.passenger.view.PassengerProfileActivity.class,
                () -> new profile.ProfilePresenter(components));
        // Classes written here with their full package names are mapped exactly like the imported
        // ones.
        components.register(com.lanviren.taxi.passenger.view.PassengerProfileDeletionActivity.class,
                () -> new deletion.ProfileDeletionPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerProfileDeletionConfirmationActivity.class,
                () -> new confirmation.DeletionConfirmationPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerDocumentsActivity.class,
                () -> new documents.PassengerDocumentsPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerViewImageActivity.class,
                () -> new viewimage.ViewImagePresenter(components));

        // Main screen and places
        components.register(com.lanviren.taxi.passenger.view.PassengerMainActivity.class,
                () -> new home.MainPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity.class,
                () -> new waypoints.WaypointsPresenter(components));
        // This is the screen whose animationDone flag ConfirmButtonPreDrawAction sets.
        components.register(com.lanviren.taxi.passenger.view.PassengerSelectOnMapActivity.class,
                () -> new contract.SelectOnMapPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerFavouritePlacesActivity.class,
                () -> new places.SavedPlacesPresenter(components));
        // Saved places and editing a place are separate screens, each with its own presenter from
        // the same package.
        components.register(com.lanviren.taxi.passenger.view.PassengerEditPlaceActivity.class,
                () -> new places.EditPlacePresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerEditStopsActivity.class,
                () -> new stops.StopsPresenter(components));

        // Ordering
        components.register(com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity.class,
                () -> new order.ConfirmOrderPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerPickupDetailsActivity.class,
                () -> new pickupdetails.PickupDetailsPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerPickupTimeActivity.class,
                () -> new pickuptime.PickupTimePresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerTaxiOptionsActivity.class,
                () -> new options.TaxiOptionsPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerFaresActivity.class,
                () -> new fares.FaresPresenter(components));

        // Trip and history
        components.register(PassengerTripActivity.class, () -> new TripPresenter(components));
        components.register(PassengerCancelOrderActivity.class, () -> new CancelOrderPresenter(components));
        components.register(PassengerEmergencyActivity.class, () -> new EmergencyPresenter(components));
        components.register(PassengerTripTotalActivity.class, () -> new TripTotalPresenter(components));
        components.register(PassengerRateTripActivity.class, () -> new RateTripPresenter(components));
        // The trips screen's card holders are the ones whose cover FadeUpdateListener fades.
        components.register(PassengerTripsActivity.class, () -> new TripsPresenter(components));
        components.register(PassengerTripInfoActivity.class, () -> new TripInfoPresenter(components));

        // Wallet
        components.register(CustomerWalletActivity.class, () -> new WalletPresenter(components));
        components.register(CustomerTransactionsActivity.class, () -> new TransactionsPresenter(components));
        components.register(CustomerTopUpByCouponActivity.class, () -> new CustomerTopUpByCouponPresenter(components));
        // Top-up by card, top-up by coupon and the top-up status are three screens, each with its
        // own presenter.
        components.register(CustomerTopUpByCardActivity.class, () -> new CustomerTopUpByCardPresenter(components));
        components.register(CustomerTopUpStatusActivity.class, () -> new CustomerTopUpStatusPresenter(components));
        components.register(PassengerDefaultTipActivity.class, () -> new DefaultTipPresenter(components));

        // Cards
        components.register(com.lanviren.taxi.passenger.view.PassengerCreditCardsActivity.class, () -> new cards.CreditCardsPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerAddCreditCardActivity.class, () -> new card.PassengerAddCreditCardPresenter(components));
        components.register(com.lanviren.taxi.passenger.view.PassengerCard3DSecureActivity.class,
                () -> new com.lanviren.taxi.android.presentation.credit_card.card3DS.Card3DSecurePresenter(components));

        // Promos and support
        components.register(PassengerPromosActivity.class, () -> new PromosPresenter(components));
        components.register(PassengerAddPromoActivity.class, () -> new PassengerAddPromoPresenter(components));
        // The get-in-touch screen is paired with ContactsPresenter; the names differ, so look it
        // up here by class.
        components.register(PassengerGetInTouchActivity.class, () -> new ContactsPresenter(components));
    }
}
