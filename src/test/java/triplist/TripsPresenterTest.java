/*
 * Checks the trips list: it is empty before any order exists, then shows finished trips under
 * month headers, newest first. A card must hide its destination row when the order has none, its
 * call button must dial the company phone, and tapping a row must open the trip details screen.
 */
package triplist;

import static app.AppRunner.*;
import static app.TripFixture.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.lanviren.taxi.passenger.view.PassengerTripsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Instant;

import sa.com.rodud.client.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TripsPresenterTest {
    @Test
    public void tripsInSectionsByMonth() {
        assertTrue(visible(start(PassengerTripsActivity.class, null), R.id.trips_empty_placeholder));
        for (String date : new String[] {"2024-02-20", "2024-03-10", "2024-03-02"}) {
            // finishedAt is overwritten after each order is made, so the months come from these
            // fixed dates.
            order(4).finishedAt = Instant.parse(date + "T12:00:00Z").toEpochMilli();
        }
        server().orders.get("order-3").destination = null;
        PassengerTripsActivity screen = start(PassengerTripsActivity.class, null);
        ViewGroup list = screen.findViewById(R.id.trips_trips_list);
        // Three trips in two months give two headers and three cards. March holds two trips and
        // February one, so the list has five children, and March comes first because the trips are
        // sorted newest first.
        assertEquals(5, list.getChildCount());
        assertEquals("March 2024", text(screen, R.id.trips_list_header));
        // Child 2 is the older March trip, which sits after the March header and the newer March
        // trip.
        ViewGroup card = (ViewGroup) list.getChildAt(2);
        assertFalse(card.findViewById(R.id.trip_card_destination_address).isShown());
        card.findViewById(R.id.trip_card_call).performClick();
        assertEquals("+966110000000", next(screen));
        // Position 1 is the first trip card, under the March header.
        tap(screen, R.id.trips_trips_list, 1);
        assertEquals("PassengerTripInfoActivity", next(screen));
        assertFalse(visible(screen, R.id.trips_empty_placeholder));
    }
}
