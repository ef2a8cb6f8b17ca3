package contracts;

import static app.AppRunner.*;
import static app.TripFixture.*;
import static org.junit.Assert.*;

import com.lanviren.taxi.passenger.view.PassengerTripActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sa.com.rodud.client.R;
import server.Order;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TripPresenterTest {
    @Test
    public void statusFollowsTheOrderUntilItsTotal() {
        Order order = order(0);
        order.paidByCard = true;
        PassengerTripActivity trip = start(PassengerTripActivity.class, order.id);
        assertEquals("Looking for a driver", text(trip, R.id.order_creating_progress_status));
        click(trip, R.id.order_creating_progress_cancel_button);
        assertEquals("PassengerCancelOrderActivity", next(trip));
        pass(5);
        assertEquals("Your driver is on the way", text(trip, R.id.trip_info_status_title));
        assertEquals("White Toyota Camry · ABC 1234", text(trip, R.id.trip_info_status_subtitle));
        assertEquals("Khalid", text(trip, R.id.trip_info_driver_name));
        assertEquals("King Fahd Rd", text(trip, R.id.trip_info_destination_title));
        int[] buttons = {R.id.sos_button, R.id.trip_info_tips_info_change_tips, R.id.trip_info_add_card_button,
                R.id.side_menu_trips};
        for (int button : buttons) {
            click(trip, button);
        }
        tap(trip, R.id.passenger_trip_info_operations, 0);
        for (String screen : new String[] {"EditWaypoints", "Trips", "AddCreditCard", "DefaultTip", "Emergency"}) {
            assertEquals("Passenger" + screen + "Activity", next(trip));
        }
        click(trip, R.id.trip_info_call);
        assertEquals("+966500000100", next(trip));
        tap(trip, R.id.trip_info_tips_info_chips, 1);
        assertEquals(1000, order.tip);
        assertEquals("Tip: 10.00 SAR", text(trip, R.id.trip_info_tips_info_subtitle));
        pass(5);
        assertEquals("Your driver has arrived", text(trip, R.id.trip_info_status_title));
        pass(5);
        assertEquals("On the way", text(trip, R.id.trip_info_status_title));
        pass(5);
        assertEquals("PassengerTripTotalActivity", next(trip));
        assertTrue(trip.isFinishing());
    }
}
