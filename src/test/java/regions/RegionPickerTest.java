package regions;

import static app.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sa.com.rodud.client.R.id.*;

import android.app.Activity;
import android.view.ViewGroup;
import com.lanviren.taxi.passenger.view.PassengerRegionPickerActivity;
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
        type(a, region_picker_search_box, "+91");
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        assertEquals("India", Region.from(shadowOf(a).getResultIntent()).name);
    }
}
