/*
 * Checks the emergency countdown screen: it starts at ten seconds, counts down as pass advances
 * the clock, and at zero dials the main number. The number rows dial at once, and done ends the
 * screen without any dial.
 */
package emergency;

import static app.AppRunner.*;
import static app.TripFixture.*;
import static org.junit.Assert.*;

import android.widget.ProgressBar;

import com.lanviren.taxi.passenger.view.PassengerEmergencyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sa.com.rodud.client.R;

@RunWith(RobolectricTestRunner.class)
public class EmergencyPresenterTest {
    @Test
    public void countdownEndDialsTheEmergencyNumber() {
        PassengerEmergencyActivity screen = start(PassengerEmergencyActivity.class, null);
        assertEquals("10", text(screen, R.id.emergency_seconds));
        pass(3);
        assertEquals("7", text(screen, R.id.emergency_seconds));
        // Progress is the seconds left as a share of ten: 7 of 10 gives 70.
        assertEquals(70, ((ProgressBar) screen.findViewById(R.id.emergency_progress)).getProgress());
        assertNull(next(screen));
        // Eight more seconds makes 11 in total, past the end; the count shows 0, not a negative
        // number, and the main number is dialled.
        pass(8);
        assertEquals("0", text(screen, R.id.emergency_seconds));
        assertEquals("911", next(screen));
        // The numbers dial at once; done stops the countdown.
        screen = start(PassengerEmergencyActivity.class, null);
        click(screen, R.id.emergency_second_number);
        assertEquals("997", next(screen));
        click(screen, R.id.emergency_main_number_container);
        assertEquals("911", next(screen));
        screen = start(PassengerEmergencyActivity.class, null);
        click(screen, R.id.emergency_done);
        // Ten seconds after done would have reached zero, so the absence of a dial shows the
        // countdown was stopped.
        pass(10);
        assertTrue(screen.isFinishing());
        assertNull(next(screen));
    }
}
