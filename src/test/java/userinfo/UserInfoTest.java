/*
 * Signs in a number and opens the profile screen. The screen must show that number, and tapping
 * the avatar must fire a GET_CONTENT pick; the picked image is then fed back and must be stored as
 * the avatar on that number's server profile. The test then checks that the delete-profile button
 * opens a deletion screen and that logout signs the account out and goes to the auth screen.
 */
package userinfo;

import static app.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sa.com.rodud.client.R.id.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import app.AppRunner;
import com.lanviren.taxi.passenger.view.PassengerUserInfoActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    @Test
    public void photoGoesToServerDeletionOpensLogoutSignsOut() {
        // The server keys profiles by phone, so the avatar is looked up below under this same
        // number.
        account().signIn("+966500000001");
        Activity a = Robolectric.buildActivity(PassengerUserInfoActivity.class).setup().get();
        assertEquals("+966500000001", text(a, phone_layout_number));
        click(a, user_info_avatar);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A picker result is faked with a file URI, because Robolectric has no real content picker
        // to answer the GET_CONTENT intent.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///p.jpg")));
        // Runs the work posted to the main looper, including the server's answer, before the
        // stored profile is read.
        ShadowLooper.idleMainLooper();
        assertEquals("file:///p.jpg", server().profiles.get("+966500000001").avatar);
        click(a, user_info_delete_profile);
        assertTrue(AppRunner.nextScreen(a).endsWith("DeletionActivity"));
        click(a, user_info_logout);
        assertFalse(account().isSignedIn());
        assertTrue(AppRunner.nextScreen(a).endsWith("AuthActivity"));
    }
}
