/*
 * Drives the add-card screen: it fills the fields, presses add and reads the message line, then
 * follows the 3-D Secure page and card scanning. add fills the fields in a fixed order, so passing
 * fewer texts leaves the remaining fields as they were; the two-argument form fills fixed details
 * and sets only the number and the expiry. An empty message means the card was accepted and stored
 * on the server, after which the screen starts its verification page.
 */
package card;

import static android.app.Activity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import com.lanviren.taxi.passenger.view.*;
import io.card.payment.CreditCard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import app.AppComponents;
import regions.Region;
import sa.com.rodud.client.R;
import server.InMemoryTaxiServer;

@RunWith(RobolectricTestRunner.class)
public class PassengerAddCreditCardTest {
    /**
     * Cast to the in-memory server so the test can read the stored cards directly.
     */
    final InMemoryTaxiServer server = (InMemoryTaxiServer) AppComponents.instance.server;
    final Activity screen = Robolectric.buildActivity(PassengerAddCreditCardActivity.class).setup().get();

    String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    String add(String... texts) {
        // Texts pair with these ids by position; five texts fill name through postal code and
        // leave cvv, number and expiry unchanged.
        int[] ids = {R.id.add_card_cardholder_name, R.id.add_card_email, R.id.add_card_city, R.id.add_card_street_address_1,
                R.id.add_card_postal_code, R.id.add_card_cvv, R.id.add_card_number, R.id.add_card_expiry_date};
        for (int i = 0; i < texts.length; i++) {
            ((TextView) screen.findViewById(ids[i])).setText(texts[i]);
        }
        screen.findViewById(R.id.add_card_add_button).performClick();
        // Idles the main looper so the result of adding is shown before the message is read.
        shadowOf(Looper.getMainLooper()).idle();
        return text(R.id.add_card_message);
    }

    String add(String number, String expiry) {
        return add("Ana", "a@b.es", "Madrid", "Sol 1", "28013", "123", number, expiry);
    }

    @Test
    public void validCardIsStoredAnd3DSecureCrossCancels() {
        // The country comes from the region picker; without it adding fails with the "Country is
        // required" message seen in the other test.
        screen.findViewById(R.id.add_card_country_button).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().endsWith("RegionPickerActivity"));
        shadowOf(screen).receiveResult(picker, RESULT_OK, new Region("Spain", "+34", "ES").toIntent());
        // 4111 1111 1111 1111 with a future expiry passes every check, so the message stays empty.
        assertEquals("", add("4111 1111 1111 1111", "12/39"));
        Intent verification = shadowOf(screen).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(PassengerCard3DSecureActivity.class, verification).setup().get();
        // The page loads the verification address stored on the first card.
        assertEquals(server.cards.get(0).verificationUrl, shadowOf((WebView) page.findViewById(R.id.card_3d_secure_page)).getLastLoadedUrl());
        page.findViewById(R.id.toolbar_icon_left).performClick();
        // The left toolbar icon closes the page with a cancelled result.
        assertTrue(page.isFinishing() && shadowOf(page).getResultCode() == RESULT_CANCELED);
        // Passing the cancelled result back closes the add screen, and the card stays stored.
        shadowOf(screen).receiveResult(verification, RESULT_CANCELED, null);
        assertTrue(screen.isFinishing() && server.cards.get(0).lastDigits.equals("1111"));
    }

    @Test
    public void wrongNumberPastExpiryAndScannedCard() {
        // Changing the last digit to 2 breaks the Luhn checksum that 4111 1111 1111 1111 passes.
        assertEquals("The card number is not valid", add("4111 1111 1111 1112", "12/39"));
        // An expiry in the past gives the expired message even with a valid number.
        assertEquals("The card has expired", add("4111 1111 1111 1111", "01/20"));
        screen.findViewById(R.id.add_card_scan_button).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), RESULT_OK,
                new Intent().putExtra("io.card.payment.scanResult", new CreditCard("5555555555554444", 3, 2031, "737", "1", null)));
        assertEquals("03/31", text(R.id.add_card_expiry_date));
        // Five texts leave the scanned number and expiry in place, so only the missing country
        // remains.
        assertEquals("Country is required", add("Ana", "a@b.es", "Madrid", "Sol 1", "28013"));
        // A caller's callback sees the scanned fields, and a listener attached later gets no old value.
        PassengerAddCreditCardView view = (PassengerAddCreditCardView) screen;
        String[] seen = new String[2];
        // The callback runs after the scan result is applied, so it reads the newly scanned
        // number.
        view.startCardScan(() -> seen[0] = text(R.id.add_card_number));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), RESULT_OK,
                new Intent().putExtra("io.card.payment.scanResult", new CreditCard("4111111111111111", 4, 2032, null, null, null)));
        // A listener added after the value was set is not called with that value, so seen[1] stays
        // null.
        view.getCardNumberInput().setValueListener(value -> seen[1] = value);
        assertArrayEquals(new String[]{"4111111111111111", null}, seen);
    }
}
