/*
 * Checks the profile screen's item list and the account deletion flow under Robolectric. The first
 * test walks every row in order, checking that it has an icon and a name and that it opens its
 * screen. The second starts at the deletion screen, which requests a code from the in-memory
 * server, and moves to the confirmation screen, where a wrong code sets an error and the server's
 * stored code deletes the account, signs out and restarts at sign-in on a cleared task.
 */
package profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.*;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.lanviren.taxi.passenger.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import app.*;
import sa.com.rodud.client.R;
import server.InMemoryTaxiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ProfileTest {
    @Test
    public void itemsOpenTheirScreens() {
        Activity activity = Robolectric.buildActivity(PassengerProfileActivity.class).setup().get();
        idleMainLooper();
        ViewGroup list = activity.findViewById(R.id.profile_items_list);
        // The order must match the list rows; each entry plus "Activity" is the expected class
        // name suffix.
        String[] screens = {"UserInfo", "Documents", "Trips", "Wallet", "CreditCards", "Promos", "FavouritePlaces", "GetInTouch"};
        for (int i = 0; i < screens.length; i++) {
            View row = list.getChildAt(i);
            assertNotNull(((ImageView) row.findViewById(R.id.profile_item_icon)).getDrawable());
            assertTrue(((TextView) row.findViewById(R.id.profile_item_name)).length() > 0);
            row.performClick();
            assertTrue(AppRunner.nextScreen(activity).endsWith(screens[i] + "Activity"));
        }
    }

    @Test
    public void deletionByCode() throws Exception {
        AppComponents app = AppComponents.instance;
        app.account.signIn("+966500000001");
        Activity deletion = Robolectric.buildActivity(PassengerProfileDeletionActivity.class).setup().get();
        View delete = deletion.findViewById(R.id.profile_deletion_delete_button);
        delete.performClick();
        // While the request runs, the progress is shown and delete is disabled; idling lets it
        // finish and start the confirmation screen.
        assertTrue(deletion.findViewById(R.id.profile_deletion_progress).isShown());
        assertFalse(delete.isEnabled());
        idleMainLooper();
        Activity confirmation = AppRunner.start(shadowOf(deletion).getNextStartedActivity());
        // Cancel on the first screen only finishes it; the confirmation screen already started
        // stays usable.
        deletion.findViewById(R.id.profile_deletion_cancel_button).performClick();
        assertTrue(deletion.isFinishing());
        assertTrue(((TextView) confirmation.findViewById(R.id.profile_deletion_verification_code_text)).getText().toString().contains("+966500000001"));
        View confirm = confirmation.findViewById(R.id.profile_deletion_confirm_button);
        assertFalse(confirm.isEnabled());
        EditText code = confirmation.findViewById(R.id.profile_deletion_verification_code_text_field);
        // "0000" is rejected here; the check finishes after the looper runs, and the field then
        // shows an error.
        code.setText("0000");
        confirm.performClick();
        idleMainLooper();
        assertNotNull(code.getError());
        // The server keeps the code it issued for each phone number, so reading it back gives the
        // correct one.
        code.setText(((InMemoryTaxiServer) app.server).deletionCodes.get("+966500000001"));
        confirm.performClick();
        idleMainLooper();
        assertEquals("+966500000001", ((InMemoryTaxiServer) app.server).deletedAccounts.get(0));
        assertFalse(app.account.isSignedIn());
        Intent next = shadowOf(confirmation).getNextStartedActivity();
        assertEquals(PassengerAuthActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK must be set, so no earlier screen is left beneath sign-in.
        assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
