/*
 * Takes a new user from first start through onboarding, sign-in with a phone number in another
 * region, code entry and profile completion, against the app's server object. next starts the
 * screen the current one launched last, so each step continues from the real intent the app
 * produced. The steps must run in this order because each screen is reached only through the
 * previous one and the account state built so far.
 */
package auth;

import static app.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sa.com.rodud.client.R.id.*;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import app.AppRunner;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.lanviren.taxi.passenger.view.PassengerIdentityCodeActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import regions.Region;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private Activity next(Activity a) throws Exception {
        // The intent comes from getNextStartedActivity, which removes the most recent one, so it
        // cannot be read twice.
        return AppRunner.start(shadowOf(a).getNextStartedActivity());
    }

    /** Onboarding, sign-in in another region, a wrong code, the right one by SMS, the new profile. */
    @Test
    public void newUserSignsInFromFirstStart() throws Exception {
        // This phone number is put on the server's blocked list, so one request below is refused.
        server().blockedPhones.add("+91500000009");
        Activity a = AppRunner.startFromLauncher();
        // The first onboarding page has no previous page, so its back button is not shown.
        assertFalse(a.findViewById(onboarding_previous_button).isShown());
        click(a, onboarding_next_button);
        assertEquals("Know the price", text(a, onboarding_main_text));
        click(a, onboarding_next_button);
        // The third next leaves the last page, which records onboarding as seen and opens sign-in.
        click(a, onboarding_next_button);
        assertTrue(account().isOnboardingSeen());
        a = next(a);
        click(a, auth_terms_and_conditions_button);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("terms"));
        click(a, phone_layout_code);
        Intent picker = shadowOf(a).getNextStartedActivity();
        // Picking the India region changes the dialling code, so the full number becomes +91
        // followed by the typed digits.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Region("India", "+91", "IN").toIntent());
        type(a, phone_layout_number, "500 00");
        // This click ticks the terms box, and it stays ticked for the two requests that follow.
        click(a, auth_checkbox);
        click(a, auth_request_code_button);
        type(a, phone_layout_number, "500 000 009");
        click(a, auth_request_code_button);
        // The full number is on the blocked list, so the refusal shows as an error on the number
        // field.
        assertNotNull(((TextView) a.findViewById(phone_layout_number)).getError());
        type(a, phone_layout_number, "500000001");
        // This click unticks the terms box, so the request below must start nothing.
        click(a, auth_checkbox);
        click(a, auth_request_code_button);
        assertNull(shadowOf(a).getNextStartedActivity());
        click(a, auth_checkbox);
        click(a, auth_request_code_button);
        a = next(a);
        // The code screen shows the full number, including the region's dialling code.
        assertEquals("+91500000001", text(a, identity_code_identity));
        type(a, identity_code_edit, "0000");
        // A wrong code is rejected on the field itself, and sign-in does not go ahead.
        assertNotNull(((TextView) a.findViewById(identity_code_edit)).getError());
        ((PassengerIdentityCodeActivity) a).onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra(
                SmsRetriever.EXTRA_SMS_MESSAGE, "Your code: " + server().sentCodes.get("+91500000001") + "."));
        // Runs the sign-in posted by that result, so the account holds the phone number before it
        // is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("+91500000001", account().getPhone());
        a = next(a);
        Menu menu = ((Toolbar) a.findViewById(screen_toolbar)).getMenu();
        // Menu item 0 tries to save the profile; with the name empty, the name field gets the
        // error.
        menu.performIdentifierAction(0, 0);
        assertNotNull(((TextView) a.findViewById(user_info_name)).getError());
        type(a, user_info_name, "Ali");
        // An address with nothing after the @ fails the email check on the next save.
        type(a, user_info_email, "ali@");
        menu.performIdentifierAction(0, 0);
        assertNotNull(((TextView) a.findViewById(user_info_email)).getError());
        type(a, user_info_email, "ali@mail.sa");
        menu.performIdentifierAction(0, 0);
        ShadowLooper.idleMainLooper();
        // The saved profile is looked up on the server by the signed-in phone number.
        assertEquals("ali@mail.sa", server().profiles.get("+91500000001").email);
    }
}
