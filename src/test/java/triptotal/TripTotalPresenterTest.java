/*
 * Walks the trip total screen for a card-paid order. It shows the cost and the card's last four
 * digits, and its choose-card button opens the card list. A card payment first shows progress and
 * is declined, because the server refuses payments until paymentsSucceed is set. The retry then
 * marks the order paid and moves on to rating. A second order, not set to card, shows the cash
 * hint with no card section, and both its SOS and toolbar buttons are checked.
 */
package triptotal;

import static app.AppRunner.*;
import static app.TripFixture.*;
import static org.junit.Assert.*;

import com.lanviren.taxi.passenger.view.PassengerTripTotalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sa.com.rodud.client.R;
import server.Card;
import server.Order;

@RunWith(RobolectricTestRunner.class)
public class TripTotalPresenterTest {
    @Test
    public void cardPaymentRefusedThenPaid() {
        Order order = order(4);
        order.paidByCard = true;
        // One stored card gives the screen a card to show, which it displays as its last four
        // digits.
        server().cards.add(new Card("c1", "visa", "4242", 12, 2030));
        PassengerTripTotalActivity screen = start(PassengerTripTotalActivity.class, order.id);
        assertEquals("25.00 SAR", text(screen, R.id.trip_total_cost));
        assertEquals("•••• 4242", text(screen, R.id.trip_total_card_number));
        click(screen, R.id.trip_total_choose_card_button);
        assertEquals("PassengerCreditCardsActivity", next(screen));
        // performClick does not run the main looper, so the server's answer, which is posted
        // there, is still pending while the progress text is read.
        screen.findViewById(R.id.trip_total_pay_by_card_button).performClick();
        assertEquals("Paying by card…", text(screen, R.id.progress_bottom_bar_text));
        pass(0);
        // After the declined answer the progress bar view is gone from the layout entirely, not
        // just hidden.
        assertNull(screen.findViewById(R.id.progress_bottom_bar_text));
        assertEquals("The payment was declined", text(screen, R.id.trip_total_payment_error));
        // Flipping the server flag is all it takes for the retry on the same screen to succeed.
        server().paymentsSucceed = true;
        click(screen, R.id.trip_total_pay_by_card_button);
        assertTrue(order.paid);
        assertEquals("PassengerRateTripActivity", next(screen));
        // Cash goes on to the rating.
        screen = start(PassengerTripTotalActivity.class, order(4).id);
        // This new order never had paidByCard set, so the screen offers cash and hides the card
        // payment container.
        assertEquals("Please pay the driver in cash", text(screen, R.id.trip_total_payment_hint));
        assertFalse(visible(screen, R.id.trip_total_card_payment_container));
        click(screen, R.id.sos_button);
        assertEquals("PassengerEmergencyActivity", next(screen));
        click(screen, R.id.trip_total_toolbar_left_button);
        assertEquals("PassengerRateTripActivity", next(screen));
    }
}
