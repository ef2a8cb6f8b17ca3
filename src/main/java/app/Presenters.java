package app;

import com.lanviren.taxi.passenger.view.CustomerOnboardingActivity;
import com.lanviren.taxi.passenger.view.PassengerAuthActivity;
import com.lanviren.taxi.passenger.view.PassengerIdentityCodeActivity;
import com.lanviren.taxi.passenger.view.PassengerRegionPickerActivity;
import com.lanviren.taxi.passenger.view.PassengerUserInfoActivity;

import auth.AuthPresenter;
import identitycode.IdentityCodePresenter;
import onboarding.OnboardingPresenter;
import regions.RegionPickerPresenter;
import userinfo.UserInfoPresenter;

/**
 * The presenter of each screen.
 */
final class Presenters {
    private Presenters() {
    }

    static void registerAll(AppComponents components) {
        // Sign-in
        components.register(CustomerOnboardingActivity.class, () -> new OnboardingPresenter(components));
        components.register(PassengerAuthActivity.class, () -> new AuthPresenter(components));
        components.register(PassengerRegionPickerActivity.class, () -> new RegionPickerPresenter(components));
        components.register(PassengerIdentityCodeActivity.class, () -> new IdentityCodePresenter(components));
        components.register(PassengerUserInfoActivity.class, () -> new UserInfoPresenter(components));

        // Account

        // Main screen and places

        // Ordering

        // Trip and history

        // Wallet

        // Cards

        // Promos and support
    }
}
