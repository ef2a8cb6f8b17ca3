/*
 * Checks the rate-trip screen for a fixture order paid in cash: the payment status, the hint after
 * a five-star rating, and that done stores the rating on the server's order. Because the store
 * review cannot start in tests, done hides itself and the comment form opens; after a second
 * passes, send changes colour, and sending stores the comment and returns to the main screen.
 */
package ratetrip;

import static app.AppRunner.*;
import static app.TripFixture.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanviren.taxi.passenger.view.PassengerRateTripActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sa.com.rodud.client.R;
import server.Order;

@RunWith(RobolectricTestRunner.class)
public class RateTripPresenterTest {
    @Test
    public void ratingAndCommentGoToTheServer() {
        Order order = order(4);
        PassengerRateTripActivity screen = start(PassengerRateTripActivity.class, order.id);
        assertEquals("Paid in cash", text(screen, R.id.rate_trip_payment_status));
        assertNotNull(screen.findViewById(R.id.rate_trip_payment_status_container).getBackground());
        RatingBar bar = screen.findViewById(R.id.rate_trip_rating_bar);
        // Calls the listener directly with fromUser true, as a touch would, since nothing drags
        // the bar here.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, 5f, true);
        assertEquals("Great! Thank you", text(screen, R.id.rate_trip_rate_hint));
        click(screen, R.id.rate_trip_done_button);
        assertEquals(5, order.rating);
        // Play's review cannot start here, so the comment opens instead.
        assertFalse(visible(screen, R.id.rate_trip_done_button));
        pass(1);
        TextView send = screen.findViewById(R.id.rate_trip_toolbar_button_right);
        // The check is only that send's colour is no longer white after the one-second pass.
        assertNotEquals(Color.WHITE, send.getCurrentTextColor());
        ((EditText) screen.findViewById(R.id.rate_trip_comment)).setText("Clean car");
        click(screen, R.id.rate_trip_toolbar_button_right);
        assertEquals("Clean car", order.ratingComment);
        assertEquals("PassengerMainActivity", next(screen));
    }
}
