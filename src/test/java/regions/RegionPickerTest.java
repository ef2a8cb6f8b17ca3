/*
 * Drives the region picker under Robolectric: a search must match by region name or by dial code,
 * and a tap must return the region in the activity's result intent. The second test follows a pick
 * end to end. The sign-in phone field opens the picker, the five regions matching "+9" must show
 * five different flags, and the picked region's flag must then appear on the phone field and on
 * the add-card country button.
 */
package regions;

import static app.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sa.com.rodud.client.R.id.*;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import app.AppComponents;
import com.lanviren.taxi.passenger.view.*;
import java.util.*;
import sa.com.rodud.client.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RegionPickerTest {
    @Test
    public void searchFiltersByNameOrCodeAndTapReturnsRegion() {
        Activity a = Robolectric.buildActivity(PassengerRegionPickerActivity.class).setup().get();
        ViewGroup list = a.findViewById(region_picker_list);
        type(a, region_picker_search_box, "KING");
        assertEquals(2, list.getChildCount());
        // Searching by dial code must give the same child count as searching by name, and child 1
        // of that list is the row expected to yield India.
        type(a, region_picker_search_box, "+91");
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        // Region.from reads the choice back from the result intent the picker set, the same intent
        // the second test passes on to other screens.
        assertEquals("India", Region.from(shadowOf(a).getResultIntent()).name);
    }

    private static int flag(ImageView view) {
        // getCreatedFromResId gives the drawable resource id a view was inflated from, so flags
        // are compared as R.drawable ids rather than as pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachRegionHasItsFlagAndThePickedOneShowsOnSignInAndAddCard() throws Exception {
        AppComponents.instance.account.setOnboardingSeen();
        Activity auth = startFromLauncher();
        assertEquals(R.drawable.flag_sa, flag(auth.findViewById(phone_layout_flag)));
        click(auth, phone_layout_code);
        // The picker is started with the exact intent the sign-in screen fired, so receiveResult
        // below can match it as the answered request.
        Intent open = shadowOf(auth).getNextStartedActivity();
        Activity picker = start(open);
        ViewGroup list = picker.findViewById(region_picker_list);
        type(picker, region_picker_search_box, "+9");
        Set<Integer> flags = new HashSet<>();
        // Rows 1 to 5 are read, so the "+9" search needs at least six children; a set size of 5
        // proves no two of those rows share a flag.
        for (int i = 1; i < 6; i++) {
            flags.add(flag(list.getChildAt(i).findViewById(region_picker_list_item_flag)));
        }
        assertEquals(5, flags.size());
        type(picker, region_picker_search_box, "India");
        list.getChildAt(1).performClick();
        // Robolectric does not pass results between activities on its own, so the picker's result
        // intent is handed to the sign-in screen as an OK result for the intent that opened the
        // picker.
        shadowOf(auth).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(R.drawable.flag_in, flag(auth.findViewById(phone_layout_flag)));
        Activity card = Robolectric.buildActivity(PassengerAddCreditCardActivity.class).setup().get();
        click(card, add_card_country_button);
        // The add-card screen gets the same India result, so no second picker has to be run.
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(R.drawable.flag_in, flag(card.findViewById(add_card_country_image)));
    }
}
