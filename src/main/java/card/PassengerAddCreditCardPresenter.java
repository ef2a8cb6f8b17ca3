/*
 * Collects the add-card form. Each input's listener copies its text into a CardDetails as the user
 * types, except the expiry, which is kept raw and parsed only when Add is pressed. The country
 * comes back from the region picker. The 3-D Secure page's result, whatever it is, closes this
 * screen with the same code. problem() checks the fields in a fixed order and fills in the expiry
 * month and year on the way, so add() runs it before sending the details.
 */
package card;

import android.app.Activity;
import android.content.Intent;

import com.lanviren.taxi.android.presentation.credit_card.card3DS.Card3DSecurePresenter;
import com.lanviren.taxi.passenger.view.PassengerCard3DSecureActivity;
import com.lanviren.taxi.passenger.view.PassengerRegionPickerActivity;

import java.util.Calendar;

import app.AppComponents;
import regions.Region;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Card;
import server.CardDetails;

/**
 * The add-card form: typed or scanned card data and the billing address. Add checks them, shows
 * the first thing wrong, else stores the card and opens its 3-D Secure page; the screen then
 * closes with that page's result.
 */
public final class PassengerAddCreditCardPresenter extends Presenter<PassengerAddCreditCardView> {
    // Request code 1 is the screen's own card.io scan.
    private static final int REGION = 11;
    /**
     * Request codes for the region picker and the 3-D Secure page; onResult tells the two replies
     * apart by them.
     */
    private static final int VERIFY = 12;
    private final AppComponents components;
    /**
     * Filled field by field from the inputs; problem() also strips the number and sets the expiry
     * fields before it is sent.
     */
    private final CardDetails details = new CardDetails();
    private String expiry;
    private boolean makeDefault;

    public PassengerAddCreditCardPresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    protected void onAttach(PassengerAddCreditCardView view) {
        view.getTitleView().setValue(text(R.string.add_card_title));
        view.getCardNumberInput().setValueListener(value -> details.number = value);
        view.getExpiryDateInput().setValueListener(value -> expiry = value);
        view.getCvvInput().setValueListener(value -> details.cvv = value);
        view.getCardholderNameInput().setValueListener(value -> details.holder = value);
        view.getEmailInput().setValueListener(value -> details.email = value);
        view.getDniInput().setValueListener(value -> details.dni = value);
        view.getCityInput().setValueListener(value -> details.city = value);
        view.getStreetAddressInput().setValueListener(value -> details.street = value);
        view.getPostalCodeInput().setValueListener(value -> details.postalCode = value);
        view.getMakeDefaultSwitch().setCheckedListener(checked -> makeDefault = checked);
        view.getCountryButton().setClickListener(() -> childManager.openForResult(PassengerRegionPickerActivity.class, null, REGION));
        view.getScanButton().setClickListener(() -> view.startCardScan(() -> view.getCardholderNameInput().focus()));
        view.getAddButton().setClickListener(this::add);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the previous country, and with it details.country, unchanged.
        if (requestCode == REGION && resultCode == Activity.RESULT_OK) {
            Region region = Region.from(data);
            details.country = region.iso;
            view.getCountryButton().setValue(region.name);
            view.getCountryImage().setValue(region.flag(components.context));
        } else if (requestCode == VERIFY) {
            // Not checked for RESULT_OK: the caller gets whatever result the verification page
            // ended with.
            childManager.close(resultCode, null);
        }
    }

    private void add() {
        String problem = problem();
        // Set even when problem is null, so an earlier problem message is replaced.
        view.getMessageView().setValue(problem);
        if (problem != null) {
            return;
        }
        // Disabled while the request runs so a second tap cannot add the card twice; only an error
        // turns it back on, since success closes the form or opens the verification page.
        view.getAddButton().setEnabled(false);
        components.server.addCard(details, makeDefault, new Callback<Card>() {
            @Override
            public void onResult(Card card) {
                // A card with no verification URL needs no 3-D Secure step, so the form closes at
                // once as added.
                if (card.verificationUrl == null) {
                    childManager.close(Activity.RESULT_OK, null);
                } else {
                    childManager.openForResult(PassengerCard3DSecureActivity.class, Card3DSecurePresenter.args(card), VERIFY);
                }
            }

            @Override
            public void onError(String message) {
                view.getMessageView().setValue(message);
                view.getAddButton().setEnabled(true);
            }
        });
    }

    /** What is wrong with the form, or null; reads the expiry into the details. */
    private String problem() {
        // Spaces from formatted input are dropped and a null number becomes empty, which luhn
        // rejects, so a blank field gives the number error.
        details.number = details.number == null ? "" : details.number.replace(" ", "");
        if (!luhn(details.number)) {
            return text(R.string.add_card_error_number);
        }
        // Only a two-digit month from 01 to 12, a slash and two more digits pass; a one-digit
        // month or month 13 fails.
        if (expiry == null || !expiry.matches("(0[1-9]|1[0-2])/\\d\\d")) {
            return text(R.string.add_card_error_expiry);
        }
        details.expiryMonth = Integer.parseInt(expiry.substring(0, 2));
        // Two-digit years are read as 2000 to 2099.
        details.expiryYear = 2000 + Integer.parseInt(expiry.substring(3));
        Calendar now = Calendar.getInstance();
        // Both sides count months since year zero; Calendar.MONTH starts at 0, hence the +1. A
        // card expiring in the current month gives equal sides and passes; only an earlier month
        // counts as expired.
        if (details.expiryYear * 12 + details.expiryMonth < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
            return text(R.string.add_card_error_expired);
        }
        if (details.cvv == null || !details.cvv.matches("\\d{3,4}")) {
            return text(R.string.add_card_error_cvv);
        }
        // The arrays are parallel: names[i] is the hint that names required[i], and the first
        // blank field in this order is reported. DNI is not required.
        String[] required = {details.holder, details.email, details.country, details.city, details.street, details.postalCode};
        int[] names = {R.string.add_card_cardholder_name_hint, R.string.add_card_email_hint, R.string.add_card_country_hint,
                R.string.add_card_city_hint, R.string.add_card_street_address_1_hint, R.string.add_card_postal_code_hint};
        for (int i = 0; i < required.length; i++) {
            if (required[i] == null || required[i].trim().isEmpty()) {
                return components.context.getString(R.string.add_card_error_required, text(names[i]));
            }
        }
        return null;
    }

    /** 12 to 19 digits whose Luhn checksum is right. */
    private static boolean luhn(String number) {
        // Anything but 12 to 19 ASCII digits fails here, so the arithmetic below only ever sees
        // digits 0 to 9.
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            // Counting from the rightmost digit, every second digit is doubled, and 9 is
            // subtracted when the result exceeds 9 (7 gives 14-9=5). Example: 000000000018 sums to
            // 8 + 1*2 = 10, which passes.
            sum += i % 2 == 0 ? digit : digit * 2 - (digit > 4 ? 9 : 0);
        }
        return sum % 10 == 0;
    }

    private String text(int id) {
        return components.context.getString(id);
    }
}
