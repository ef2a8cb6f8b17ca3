/*
 * Opens the trip details screen for a fixture order and checks its title, cost, service type, cost
 * breakdown rows, driver name and company phone call. Deleting the trip must remove it from the
 * server and close the screen. The second test shows that an order with no cost items and no
 * driver hides both of those sections. The h2000dp qualifier gives a 2000dp-tall screen, so the
 * lists have room to lay out every row the asserts count.
 */
package tripinfo;

import static app.AppRunner.*;
import static app.TripFixture.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity;
import com.lanviren.taxi.passenger.view.PassengerTripsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sa.com.rodud.client.R;
import server.Order;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TripInfoPresenterTest {
    @Test
    public void detailsAndDelete() {
        Order trip = order(4);
        // The tip is set before the screen starts, so the screen loads an order that already
        // carries it.
        trip.tip = 500;
        PassengerTripInfoActivity screen = start(PassengerTripInfoActivity.class, trip.id);
        assertEquals("Trip to King Fahd Rd", text(screen, R.id.trip_info_title));
        assertEquals("30.00 SAR", text(screen, R.id.trip_info_cost));
        assertEquals("Economy", text(screen, R.id.trip_info_service_type));
        assertEquals(3, ((ViewGroup) screen.findViewById(R.id.trip_info_cost_info_list)).getChildCount());
        assertEquals("Khalid", text(screen, R.id.trip_info_driver_name));
        click(screen, R.id.trip_info_company_phone);
        assertEquals("+966110000000", next(screen));
        click(screen, R.id.trip_info_delete_button);
        // Deletion is checked on the server's orders map itself, not only on what the screen
        // shows.
        assertFalse(server().orders.containsKey(trip.id));
        assertTrue(screen.isFinishing());
        // A fresh trips screen must fall back to its empty placeholder, so the deleted trip was
        // the only finished one.
        assertTrue(visible(start(PassengerTripsActivity.class, null), R.id.trips_empty_placeholder));
    }

    @Test
    public void breakdownOnlyWhenThereIsOne() {
        Order trip = order(4);
        // An order with no cost items and no driver must hide the breakdown and transfer
        // containers rather than show them empty.
        trip.costs.clear();
        trip.driver = null;
        PassengerTripInfoActivity screen = start(PassengerTripInfoActivity.class, trip.id);
        assertFalse(visible(screen, R.id.trip_info_cost_list_container));
        assertFalse(visible(screen, R.id.trip_info_transfer_info_container));
    }
}
