/*
 * Runs the sign-in screen. The user picks a region, types a number and accepts the terms, and the
 * request button is enabled only when the digits are valid and the terms are accepted. Picking a
 * region opens the region picker for a result, which replaces the dial code and the flag. A
 * request sends the dial code plus the number to the server: on success the identity-code screen
 * opens with that phone, and on failure the message is shown on the number field. Progress is
 * shown while the request is pending, and the button stays disabled until the answer comes.
 */
package auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanviren.taxi.passenger.view.PassengerIdentityCodeActivity;
import com.lanviren.taxi.passenger.view.PassengerRegionPickerActivity;

import app.AppComponents;
import identitycode.IdentityCodePresenter;
import regions.Region;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;

/**
 * Sign-in: a phone number in a region and the terms accepted; the server sends a code to enter.
 */
public class AuthPresenter extends Presenter<AuthView> {
    /**
     * The request code that lets onResult recognise the region picker's answer.
     */
    private static final int PICK_REGION = 1;

    private final AppComponents components;
    private Region region;
    private String number = "";
    private boolean termsAccepted;

    public AuthPresenter(AppComponents components) {
        this.components = components;
        // Starts from the region given in the app's resources until the user picks another.
        region = Region.parse(components.context.getString(R.string.default_region));
    }

    @Override
    protected void onAttach(AuthView view) {
        view.getCountryField().setValue(region.flag(components.context));
        view.getPhoneField().setValue(region.dialCode);
        view.getPhoneField().setClickListener(() -> childManager.openForResult(PassengerRegionPickerActivity.class, null, PICK_REGION));
        view.getPhoneEditor().setValueListener(value -> {
            // Spaces and hyphens are dropped, so "555 12-34" becomes "5551234".
            number = value.replaceAll("[ -]", "");
            showReady();
        });
        view.getTermsCheckbox().setCheckedListener(checked -> {
            termsAccepted = checked;
            showReady();
        });
        view.getTermsButton().setClickListener(() -> view.openUrl(components.context.getString(R.string.auth_terms_url)));
        view.getCompanyInfoButton().setClickListener(() -> view.openUrl(components.context.getString(R.string.auth_company_info_url)));
        view.getRequestCodeButton().setClickListener(this::requestCode);
        // Sets the button state once, so it starts disabled until the user types a number and
        // accepts the terms.
        showReady();
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or any other request code, leaves the region as it was.
        if (requestCode == PICK_REGION && resultCode == Activity.RESULT_OK) {
            region = Region.from(data);
            // Only the dial code and the flag change; the typed number is kept.
            view.getPhoneField().setValue(region.dialCode);
            view.getCountryField().setValue(region.flag(components.context));
        }
    }

    /** A plausible number and the terms accepted. */
    private boolean ready() {
        // Only 7 to 12 digits pass, with nothing else: "5551234" passes, but "12345" and "555123a"
        // do not.
        return termsAccepted && number.matches("\\d{7,12}");
    }

    private void showReady() {
        view.getRequestCodeButton().setEnabled(ready());
    }

    private void requestCode() {
        // Checked again here, so a click while not ready does nothing.
        if (!ready()) {
            return;
        }
        // The number is appended to the region's dial code with no separator.
        String phone = region.dialCode + number;
        view.getProgress().setVisible(true);
        // Disabled while waiting so the code cannot be requested twice. Both the success and
        // failure answers call showReady to restore it.
        view.getRequestCodeButton().setEnabled(false);
        components.server.sendCode(phone, Callback.of(sent -> {
            view.getProgress().setVisible(false);
            showReady();
            Bundle args = new Bundle();
            // The identity-code screen reads the full phone number from this key.
            args.putString(IdentityCodePresenter.EXTRA_PHONE, phone);
            childManager.open(PassengerIdentityCodeActivity.class, args);
        }, message -> {
            view.getProgress().setVisible(false);
            showReady();
            view.getPhoneEditor().setError(message);
        }));
    }
}
