/*
 * Checks the promos screen's two lists against coupons and referrals added to the in-memory
 * server. row signs in and builds the screen on its first call, so each test must seed the server
 * before that call; later calls reuse the same screen. Coupons show their discount and the add
 * button opens the add-promo screen; each referral row's share button starts a share intent with
 * its own text.
 */
package promos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.passenger.view.PassengerPromosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.AppComponents;
import app.AppRunner;
import sa.com.rodud.client.R;
import server.Coupon;
import server.InMemoryTaxiServer;
import server.Referral;

@RunWith(RobolectricTestRunner.class)
public class PromosTest {
    private final InMemoryTaxiServer server = (InMemoryTaxiServer) AppComponents.instance.server;
    private Activity screen;

    private View row(int list, int index) {
        // Lazy start, so any server seeding done before the first row call is already in place
        // when the screen loads.
        if (screen == null) {
            AppComponents.instance.account.signIn("+966500000001");
            screen = Robolectric.buildActivity(PassengerPromosActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((RecyclerView) screen.findViewById(list)).getChildAt(index);
    }

    @Test
    public void showsPromosAndOpensAddPromo() {
        // A discount of 15 is shown as a percentage: "15% off".
        server.coupons.add(new Coupon(15, 2, "Acme", "2026-05-01"));
        TextView discount = row(R.id.promos_coupons_list, 0).findViewById(R.id.coupon_discount);
        assertEquals("15% off", discount.getText().toString());
        screen.findViewById(R.id.promos_add_promo).performClick();
        assertEquals("com.lanviren.taxi.passenger.view.PassengerAddPromoActivity", AppRunner.nextScreen(screen));
    }

    @Test
    public void sharesMessageAndCode() {
        server.referrals.add(new Referral("Acme", "Jeddah", 1, "2026-01-01", "Invite", "", "ACME1"));
        // Row 0 is present before the added referral, and its share text is a message plus a code;
        // row 1, the added referral, shares just its code and has its message part hidden.
        String[] shared = {"Ride with me on City Taxi\nTAXI7F3K", "ACME1"};
        for (int i = 0; i < 2; i++) {
            row(R.id.promos_referrals_list, i).findViewById(R.id.referral_share_button).performClick();
            assertEquals(shared[i], shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        }
        assertEquals(View.GONE, row(R.id.promos_referrals_list, 1).findViewById(R.id.referral_share_message_container).getVisibility());
    }
}
