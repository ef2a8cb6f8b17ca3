/*
 * Checks promo code entry. activate builds the add-promo screen, checks that activate starts
 * disabled, types a code, clicks, idles and reports whether the screen finished. A code the server
 * issued is accepted even with a leading space and shows up as one coupon on the promos screen
 * after it resumes; a code the server marks as used keeps the screen open and toasts its error.
 */
package promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.passenger.view.PassengerAddPromoActivity;
import com.lanviren.taxi.passenger.view.PassengerPromosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.AppComponents;
import sa.com.rodud.client.R;
import server.InMemoryTaxiServer;

@RunWith(RobolectricTestRunner.class)
public class PassengerAddPromoTest {
    private final InMemoryTaxiServer server = (InMemoryTaxiServer) AppComponents.instance.server;

    private static boolean activate(String code) {
        var screen = Robolectric.buildActivity(PassengerAddPromoActivity.class).setup().get();
        assertFalse(screen.findViewById(R.id.add_promo_activate).isEnabled());
        ((EditText) screen.findViewById(R.id.add_promo_promo_code)).setText(code);
        screen.findViewById(R.id.add_promo_activate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing is the only success signal read; a refused code leaves the screen open.
        return screen.isFinishing();
    }

    @Test
    public void issuedCodeBecomesCouponShownOnPromos() {
        AppComponents.instance.account.signIn("+966500000001");
        var promos = Robolectric.buildActivity(PassengerPromosActivity.class).setup();
        // Any issued code works, so the first key is taken, and it is accepted despite the leading
        // space.
        assertTrue(activate(" " + server.promoCodes.keySet().iterator().next()));
        // The coupon is counted only after a pause, a resume and an idle of the promos screen,
        // which was built before the code was added.
        promos.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) promos.get().findViewById(R.id.promos_coupons_list)).getChildCount());
    }

    @Test
    public void usedCodeShowsItsError() {
        server.usedPromoCodes.add("USED");
        assertFalse(activate("USED"));
        assertEquals("This promo code has already been used", ShadowToast.getTextOfLatestToast());
    }
}
