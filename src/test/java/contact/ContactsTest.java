/*
 * Opens the get-in-touch screen for a signed-in user and checks that each contact row shows its
 * value and opens an intent of the matching kind, then that a social row opens its page. Each
 * click's intent is taken right after the click, so the rows are checked one at a time.
 */
package contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanviren.taxi.passenger.view.PassengerGetInTouchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.AppComponents;
import sa.com.rodud.client.R;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    @Test
    public void contactsAndSocialsOpen() {
        AppComponents.instance.account.signIn("+966500000001");
        var screen = Robolectric.buildActivity(PassengerGetInTouchActivity.class).setup().get();
        // Idles so contacts loaded after setup are in the list.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup contacts = screen.findViewById(R.id.get_in_touch_items_list);
        // Each pair is the text a row shows and the URI scheme its click must open: mail, phone
        // call, web.
        String[][] expected = {{"support@example.com", "mailto"}, {"+966920000000", "tel"}, {"https://example.com/help", "https"}};
        for (int i = 0; i < 3; i++) {
            TextView row = (TextView) contacts.getChildAt(i);
            assertEquals(expected[i][0], row.getText().toString());
            row.performClick();
            assertEquals(expected[i][1], shadowOf(screen).getNextStartedActivity().getScheme());
        }
        // The second social entry is a group whose child 1 holds the name label; clicking the
        // group itself opens the page.
        ViewGroup social = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.get_in_touch_socials_list)).getChildAt(1);
        assertEquals("Instagram", ((TextView) social.getChildAt(1)).getText().toString());
        social.performClick();
        assertEquals("https://instagram.com/example", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
