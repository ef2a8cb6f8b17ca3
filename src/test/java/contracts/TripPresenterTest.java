/*
 * Follows a trip screen through its statuses as the order moves on, checking its texts, the
 * screens its buttons open and the tip it sets. It also checks that a new destination and a pickup
 * entrance chosen from the trip reach the order on the server. order, start, pass, tap and next
 * come from TripFixture. Each pass(5) lets five seconds of looper time run, and the assertions
 * after it show the next status.
 */
package contracts;

import static app.AppRunner.*;
import static app.TripFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerTripActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.AppComponents;
import sa.com.rodud.client.R;
import server.Order;
import server.Place;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TripPresenterTest {
    /**
     * Collects the distinct title colours seen; three different statuses are expected to give
     * three colours.
     */
    private final Set<Integer> looks = new HashSet<>();

    /** The status title and message; the title's colour joins the looks seen. */
    private String status(Activity trip) {
        looks.add(((TextView) trip.findViewById(R.id.trip_info_status_title)).getCurrentTextColor());
        // Joins the title and the button_item text with ": ".
        return text(trip, R.id.trip_info_status_title) + ": " + text(trip, R.id.button_item);
    }

    @Test
    public void statusFollowsTheOrderUntilItsTotal() {
        Order order = order(0);
        order.paidByCard = true;
        PassengerTripActivity trip = start(PassengerTripActivity.class, order.id);
        // Before any time passes, the order is still waiting for a driver.
        assertEquals("Looking for a driver", text(trip, R.id.order_creating_progress_status));
        click(trip, R.id.order_creating_progress_cancel_button);
        assertEquals("PassengerCancelOrderActivity", next(trip));
        pass(5);
        assertEquals("Your driver is on the way: Arrives in 5 min", status(trip));
        assertEquals("White Toyota Camry · ABC 1234", text(trip, R.id.trip_info_status_subtitle));
        assertEquals("Khalid", text(trip, R.id.trip_info_driver_name));
        assertEquals("King Fahd Rd", text(trip, R.id.trip_info_destination_title));
        // Each button starts a screen, and the intents pile up until they are read below.
        int[] buttons = {R.id.sos_button, R.id.trip_info_tips_info_change_tips, R.id.trip_info_add_card_button,
                R.id.side_menu_trips};
        for (int button : buttons) {
            click(trip, button);
        }
        tap(trip, R.id.passenger_trip_info_operations, 0);
        // next returns the newest intent first, so these come in the reverse order of the clicks:
        // the tapped operation row last, then the buttons from the last to the first.
        for (String screen : new String[] {"EditWaypoints", "Trips", "AddCreditCard", "DefaultTip", "Emergency"}) {
            assertEquals("Passenger" + screen + "Activity", next(trip));
        }
        click(trip, R.id.trip_info_call);
        // The call intent has no component, so next gives the driver's phone number.
        assertEquals("+966500000100", next(trip));
        // Chip 1 sets a tip of 1000 hundredths, shown as 10.00 SAR.
        tap(trip, R.id.trip_info_tips_info_chips, 1);
        assertEquals(1000, order.tip);
        assertEquals("Tip: 10.00 SAR", text(trip, R.id.trip_info_tips_info_subtitle));
        pass(5);
        assertEquals("Your driver has arrived: Waiting at Olaya St", status(trip));
        pass(5);
        assertEquals("On the way: Fare 25.00 SAR", status(trip));
        // Three statuses so far, each with its own title colour.
        assertEquals(3, looks.size());
        pass(5);
        // The fourth step ends the trip: the screen opens the total and finishes itself.
        assertEquals("PassengerTripTotalActivity", next(trip));
        assertTrue(trip.isFinishing());
    }

    @Test
    public void newDestinationAndEntranceReachTheOrder() throws Exception {
        // The confirm screen is started with no order id, so the pickup and destination it uses
        // are set on the app's order draft first.
        AppComponents.instance.order.pickup = new Place("Olaya St", "Riyadh", 24.69, 46.68);
        AppComponents.instance.order.destination = new Place("King Fahd Rd", "Riyadh", 24.71, 46.67);
        Activity confirm = start(PassengerConfirmOrderActivity.class, null);
        click(confirm, R.id.confirm_order_details_button);
        // Returning OK from the details screen lets the confirm screen place the order and start
        // the trip.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), Activity.RESULT_OK, null);
        pass(0);
        Activity trip = start(shadowOf(confirm).getNextStartedActivity());
        pass(5);
        tap(trip, R.id.passenger_trip_info_operations, 0);
        Intent route = shadowOf(trip).getNextStartedActivity();
        Activity waypoints = start(route);
        type(waypoints, R.id.edit_waypoints_second_address, "airport");
        tap(waypoints, R.id.edit_waypoints_hints_list, 1);
        // The waypoints screen's result code is passed back to the trip screen by hand, because
        // these activities were built separately.
        shadowOf(trip).receiveResult(route, shadowOf(waypoints).getResultCode(), null);
        pass(0);
        // Read straight from the server's map, so the check covers what the server stored, not
        // only what the screen shows.
        Order order = server().orders.get("order-1");
        // 10.00 SAR and 2.00 SAR a km for the new 29.8 km.
        assertEquals("King Khalid Airport 6963", order.destination.title + " " + order.price);
        assertEquals("King Khalid Airport", text(trip, R.id.trip_info_destination_title));
        tap(trip, R.id.passenger_trip_info_operations, 1);
        Intent details = shadowOf(trip).getNextStartedActivity();
        Activity pickup = start(details);
        type(pickup, R.id.pickup_details_entrance, "Gate 3");
        click(pickup, R.id.pickup_details_submit_button);
        // Same as above: the pickup details result is passed back by hand before the order's
        // entrance is checked.
        shadowOf(trip).receiveResult(details, shadowOf(pickup).getResultCode(), null);
        pass(0);
        assertEquals("Gate 3", order.entrance);
    }
}
