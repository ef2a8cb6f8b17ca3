/*
 * Opens the cancel screen for a fresh order, taps a reason row and checks that the order is
 * cancelled with that reason and the user goes back to the main screen. The last row also opens a
 * mail to support. Each part makes its own order with order(0), so the second check does not see
 * the first cancellation.
 */
package cancelorder;

import static app.AppRunner.*;
import static app.TripFixture.*;
import static org.junit.Assert.*;

import com.lanviren.taxi.passenger.view.PassengerCancelOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sa.com.rodud.client.R;
import server.Order;

@RunWith(RobolectricTestRunner.class)
public class CancelOrderPresenterTest {
    @Test
    public void reasonCancelsAndReturnsToMain() {
        Order order = order(0);
        PassengerCancelOrderActivity screen = start(PassengerCancelOrderActivity.class, order.id);
        assertEquals("Why do you cancel?", text(screen, R.id.cancel_order_page_title));
        // Row 1 is the second reason in the list.
        tap(screen, R.id.cancel_order_reasons_items_list, 1);
        assertEquals("I changed my plans", order.cancelReason);
        assertEquals(Order.Status.CANCELLED, order.status);
        assertEquals("PassengerMainActivity", next(screen));
        // The last row writes to support as well.
        screen = start(PassengerCancelOrderActivity.class, order(0).id);
        tap(screen, R.id.cancel_order_reasons_items_list, 3);
        assertEquals("PassengerMainActivity", next(screen));
        // next returns intents newest first, so the main screen was started after the mail intent.
        assertEquals("support@example.com", next(screen));
    }
}
