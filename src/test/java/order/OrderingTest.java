/*
 * Exercises the order flow screens against the shared draft and in-memory server: confirm, fares,
 * pickup details, pickup time, taxi options and trip total. open sets the same pickup and
 * destination before building each screen, so every price and time asserted comes from one route.
 * shown flattens visible text into one string per row, and next names the started screen plus its
 * order id, so each test can compare a whole screen in one assertion. The h2000dp qualifier gives
 * a tall screen, so that list rows exist as children.
 */
package order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sa.com.rodud.client.R.id.*;

import android.app.Activity;
import android.view.*;
import android.widget.*;

import com.lanviren.taxi.passenger.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.AppComponents;
import app.TripFixture;
import com.google.android.gms.maps.model.LatLng;
import map.MapEvent;
import server.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderingTest {
    private final OrderDraft order = AppComponents.instance.order;
    private final InMemoryTaxiServer server = (InMemoryTaxiServer) AppComponents.instance.server;
    private Activity screen;

    private void open(Class<? extends Activity> type) {
        // The points are 0.09 degrees of latitude apart, about 10.01 km, which the fare sums use.
        order.pickup = new Place("A", "", 24.0, 46.0);
        order.destination = new Place("B", "", 24.09, 46.0);
        screen = Robolectric.buildActivity(type).setup().get();
    }

    /**
     * With a row index, the click goes to that child of the view group instead of the view itself.
     */
    private void click(int id, int... row) {
        View view = screen.findViewById(id);
        (row.length > 0 ? ((ViewGroup) view).getChildAt(row[0]) : view).performClick();
    }

    /**
     * Idles first so pending updates show. If the first id is a view group, each child is a row
     * and every id is looked up inside it; otherwise the whole window is one row. A visible text
     * view adds its text, any other visible view a "+", each followed by a space, and each row
     * ends with ";". Hidden or missing views add nothing.
     */
    private String shown(int... ids) {
        shadowOf(screen.getMainLooper()).idle();
        View list = screen.findViewById(ids[0]);
        ViewGroup rows = list instanceof ViewGroup ? (ViewGroup) list : null;
        String text = "";
        for (int i = 0; i < (rows != null ? rows.getChildCount() : 1); i++) {
            for (int id : ids) {
                View view = (rows != null ? rows.getChildAt(i) : list.getRootView()).findViewById(id);
                text += view != null && view.isShown() ? (view instanceof TextView ? ((TextView) view).getText() : "+") + " " : "";
            }
            text += ";";
        }
        return text;
    }

    private String next() {
        var next = shadowOf(screen).getNextStartedActivity();
        // Strips everything up to "Passenger" and the "Activity" suffix, then appends the order id
        // extra, so the trip screen with order-1 reads "Triporder-1", and a screen without an id
        // ends in "null".
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*Passenger|Activity", "") + next.getStringExtra(Order.EXTRA_ID);
    }

    @Test
    public void confirmShowsEstimate() {
        server.estimateWarning = "Busy";
        order.options.add("pet");
        server.cards.add(new Card("c", "Visa", "4242", 1, 2030));
        server.cards.get(0).isDefault = true;
        open(PassengerConfirmOrderActivity.class);
        // SAR 10 + 2 × 10.01 km + 7 (pet).
        assertEquals("A B 5 min Economy · 37.02 SAR · Visa •••• 4242 Busy ;", shown(confirm_order_first_address_line,
                confirm_order_second_address_line, confirm_order_time_value, confirm_order_time_dimension,
                confirm_order_details_button, confirm_order_warning_text));
        click(confirm_order_pickup_details_button);
        assertEquals("PickupDetailsnull", next());
        click(confirm_order_info_card);
        assertEquals("EditStopsnull", next());
        click(confirm_order_back_button);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ordering() {
        // Both rounds use the same server: round 1 creates order-1 and goes on to the trip, and
        // round 2 creates order-2 and cancels it while it is still being created.
        for (int i = 1; i <= 2; i++) {
            open(PassengerConfirmOrderActivity.class);
            click(confirm_order_details_button);
            assertEquals("Faresnull", next());
            // Returning OK from fares is what places the order.
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null);
            if (i == 2) {
                click(order_creating_progress_cancel_button);
            }
            assertEquals(i == 1 ? "Ordering… ;" : ";", shown(order_creating_progress_status));
            assertEquals(i == 1 ? "Triporder-1" : null, next());
            Order made = server.orders.get("order-" + i);
            // The price is in the smallest unit: 3002 is 30.02 SAR, that is 10 + 2 × 10.01, with
            // no pet option added.
            assertEquals((i == 1 ? "SEARCHING" : "CANCELLED") + 3002, "" + made.status + made.price);
        }
    }

    @Test
    public void mapMoveLiftsThePin() {
        open(PassengerConfirmOrderActivity.class);
        ((PassengerConfirmOrderActivity) screen).getMapFragment().getEventConsumer()
                .accept(new MapEvent(new LatLng(24, 46)));
        assertFalse(screen.findViewById(pickup_location_pin).isEnabled());
    }

    @Test
    public void defaultCardOrderIsPaidByCard() {
        server.cards.add(new Card("c", "Visa", "4242", 1, 2030));
        server.cards.get(0).isDefault = true;
        open(PassengerConfirmOrderActivity.class);
        shown(confirm_order_details_button);
        click(confirm_order_details_button);
        next();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null);
        screen = TripFixture.start(PassengerTripTotalActivity.class, "order-1");
        click(trip_total_pay_by_card_button);
        assertEquals("The payment was declined ;", shown(trip_total_payment_error));
    }

    @Test
    public void pickupDetails() {
        order.entrance = "G2";
        open(PassengerPickupDetailsActivity.class);
        assertEquals("G2 ;", shown(pickup_details_entrance));
        ((EditText) screen.findViewById(pickup_details_comment)).setText("Door");
        click(pickup_details_submit_button);
        assertEquals("G2 Door", order.entrance + " " + order.comment);
    }

    @Test
    public void pickupTimeRange() {
        long now = System.currentTimeMillis(), quarter = 15 * 60_000;
        // Two bounds: wheel index 0 must land in the quarter hour ending 15 minutes from now, and
        // 999, past the last index, in the quarter ending seven days ahead, since 96 quarters make
        // a day.
        for (long last : new long[] {now + quarter, now + 7 * 96 * quarter}) {
            open(PassengerPickupTimeActivity.class);
            ((NumberPicker) screen.findViewById(wheel_time_picker)).setValue(last > now + quarter ? 999 : 0);
            click(pickup_time_book_button);
            assertTrue(order.pickupTime >= last - quarter && order.pickupTime <= last);
        }
        open(PassengerPickupTimeActivity.class);
        assertTrue(shown(pickup_time_local_time_hint).contains("local"));
        click(pickup_time_reset);
        assertNull(order.pickupTime);
    }

    @Test
    public void taxiOptionsToggle() {
        order.options.add("pet");
        open(PassengerTaxiOptionsActivity.class);
        int[] ids = {taxi_options_options_list, taxi_option_name, taxi_option_tick};
        // Pet is ticked from the draft, and "+" marks the visible tick.
        assertEquals("Child seat ;Pet + ;", shown(ids));
        click(ids[0], 0);
        click(ids[0], 1);
        assertEquals("Child seat + ;Pet ;", shown(ids));
        // Deselect all clears both; row 1 then ticks only Pet, which done writes to the draft.
        click(taxi_options_deselect_all);
        click(ids[0], 1);
        click(taxi_options_done);
        assertEquals("[pet]", order.options.toString());
    }

    @Test
    public void faresRowsOpen() {
        open(PassengerFaresActivity.class);
        // The 30.02 estimate is 10 base plus 2 per km over the 10.01 km route.
        assertEquals("Economy Sedan Cash, Card Up to 4 passengers 30.02 SAR Fares ;", shown(fares_service_name,
                fares_service_sub_name, fares_payments, fares_passengers_count, fares_estimate_cost, fares_list_title));
        int[] ids = {fares_recycler, fares_header_view_company_name, fares_info_view_title, fares_info_view_info};
        // The closed rows are a header, the Fare title and two info rows. Clicking row 1, the Fare
        // title, adds the base and per-km lines after it, and a second click removes them.
        String shut = "City Taxi ;Fare ;Waiting 3 min ;Arrives in 5 min ;";
        assertEquals(shut, shown(ids));
        click(ids[0], 1);
        assertEquals(shut.replace("Fare ;", "Fare ;Base 10.00 SAR ;Per km 2.00 SAR ;"), shown(ids));
        click(ids[0], 1);
        assertEquals(shut, shown(ids));
    }
}
