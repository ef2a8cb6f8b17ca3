/*
 * Starts the passenger main screen and the address and place screens the way the app starts them,
 * seeded through the shared in-memory server and order draft from AppComponents. The fields refer
 * to those shared objects, so a test can set pickup, stops or saved places before a screen is
 * built and assert on them afterwards. The helpers keep the Robolectric steps in one order: build
 * or open a screen, idle the main looper so posted loads land, then click, or feed back a result
 * as the address picker would. Address book indexes map to the titles asserted: 0 Kingdom Centre,
 * 1 Al Faisaliah Tower, 3 Riyadh Park, 4 Masmak Fort.
 */
package home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.passenger.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import java.text.DateFormat;
import java.util.List;

import app.AppComponents;
import app.AppRunner;
import order.OrderDraft;
import sa.com.rodud.client.R;
import server.InMemoryTaxiServer;
import server.Place;
import server.SavedPlace;

/**
 * The main screen and the place screens, each started as the program starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final InMemoryTaxiServer server = (InMemoryTaxiServer) AppComponents.instance.server;
    private final List<Place> book = server.addressBook;
    private final OrderDraft order = AppComponents.instance.order;

    @Test
    public void mainShowsStateAndOpensScreens() throws Exception {
        AppComponents.instance.account.setOnboardingSeen();
        AppComponents.instance.account.signIn("+966500000001");
        // The balance is held in the smallest unit: 1250 shows as 12.50 SAR.
        server.wallets.get(0).balance = 1250;
        // Seeded before launch, so Home is the first child of the places strip.
        saveHome();
        Activity main = AppRunner.startFromLauncher();
        idle();
        assertEquals("Move the map to set the pickup point", text(main.findViewById(R.id.main_info_card)));
        assertEquals("12.50 SAR", text(main.findViewById(R.id.main_wallet)));
        // ids and screens are parallel arrays; each click is checked against a started class name
        // ending with the matching entry plus Activity.
        int[] ids = {R.id.main_wallet, R.id.main_choose_time, R.id.main_set_dropoff_button, R.id.side_menu_profile,
                R.id.side_menu_trips, R.id.side_menu_promos, R.id.side_menu_places, R.id.side_menu_get_in_touch};
        String[] screens = {"CustomerWallet", "PickupTime", "EditWaypoints", "Profile", "Trips", "Promos",
                "FavouritePlaces", "GetInTouch"};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertTrue(AppRunner.nextScreen(main).endsWith(screens[i] + "Activity"));
        }
        // The delivery button opens a URL as data rather than an app screen, so it is read from
        // the started intent.
        click(main, R.id.main_delivery_button);
        assertEquals("https://example.com/delivery", shadowOf(main).getNextStartedActivity().getDataString());
        click(main, R.id.main_demo_view);
        assertTrue(main.findViewById(R.id.main_demo_view).isSelected());
        View place = ((RecyclerView) main.findViewById(R.id.main_places)).getChildAt(0);
        // Clicking a saved place sets it as the order destination and goes straight to confirm.
        place.performClick();
        assertEquals("Home", text(place));
        assertEquals(PassengerConfirmOrderActivity.class.getName(), AppRunner.nextScreen(main));
        assertSame(book.get(0), order.destination);
    }

    @Test
    public void typedTextGivesHintsThatFillTheOrder() {
        // Pickup is set before the screen is built, so the first field shows its title.
        order.pickup = book.get(0);
        Activity screen = start(PassengerEditWaypointsActivity.class, null);
        assertEquals("Kingdom Centre", text(screen.findViewById(R.id.edit_waypoints_first_address)));
        RecyclerView hints = screen.findViewById(R.id.edit_waypoints_hints_list);
        // With no text typed, the first hint opens map selection rather than filling a field.
        hints.getChildAt(0).performClick();
        assertEquals(PassengerSelectOnMapActivity.class.getName(), AppRunner.nextScreen(screen));
        ((TextView) screen.findViewById(R.id.edit_waypoints_second_address)).setText("AIRP");
        // Typed text is matched after the looper runs; "AIRP" gives two hints, and the second is
        // address book entry 2.
        idle();
        assertEquals(2, hints.getChildCount());
        hints.getChildAt(1).performClick();
        assertSame(book.get(2), order.destination);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void selectOnMapConfirmsItsPlaceAndBackCloses() {
        // The place travels in the intent through Place.toIntent, and the result is read back with
        // Place.from.
        Activity screen = start(PassengerSelectOnMapActivity.class, book.get(1).toIntent());
        assertEquals("Al Faisaliah Tower", text(screen.findViewById(R.id.select_on_map_first_address_line)));
        click(screen, R.id.select_on_map_confirm_button);
        assertEquals("Al Faisaliah Tower", Place.from(shadowOf(screen).getResultIntent()).title);
        // Without an intent the screen still opens, and back just finishes it.
        screen = start(PassengerSelectOnMapActivity.class, null);
        click(screen, R.id.select_on_map_back_button);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void favouritesOpenForEditAndGoBySwipe() {
        saveHome();
        Activity screen = start(PassengerFavouritePlacesActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.favourite_places_recycler);
        list.getChildAt(0).performClick();
        // The edit screen is told which saved place to load by its id extra, "h" as set by
        // saveHome.
        assertEquals("h", shadowOf(screen).getNextStartedActivity().getStringExtra(SavedPlace.EXTRA_ID));
        // Swiping the only row removes it from the server map, leaving the empty placeholder
        // shown.
        AppRunner.swipe(list.getChildAt(0));
        assertTrue(server.savedPlaces.isEmpty());
        assertTrue(screen.findViewById(R.id.favourite_places_empty_placeholder).isShown());
    }

    @Test
    public void editPlaceTellsWhatIsMissingAndSaves() {
        saveHome();
        Activity screen = start(PassengerEditPlaceActivity.class, new Intent().putExtra(SavedPlace.EXTRA_ID, "h"));
        TextView name = screen.findViewById(R.id.edit_place_name), save = screen.findViewById(R.id.edit_place_save_button);
        assertEquals("Home", text(name));
        choose(screen, R.id.edit_place_address, 3);
        assertEquals("Riyadh Park", text(screen.findViewById(R.id.edit_place_address)));
        // A blank name is refused, and the save button's own label turns into the hint instead of
        // saving.
        name.setText(" ");
        save.performClick();
        assertEquals("Enter a name to save", text(save));
        name.setText("Gym");
        save.performClick();
        // The save lands after the looper runs and overwrites the entry under the same id.
        idle();
        assertEquals("Gym", server.savedPlaces.get("h").name);
        assertEquals("Riyadh Park", server.savedPlaces.get("h").place.title);
    }

    @Test
    public void stopsGoBySwipeAndComeFromTheMap() {
        order.stops.addAll(book.subList(0, 2));
        Activity screen = start(PassengerEditStopsActivity.class, null);
        View row = ((RecyclerView) screen.findViewById(R.id.edit_stops_stops_list)).getChildAt(0);
        assertEquals("Kingdom Centre", text(row.findViewById(R.id.address_cell_first_address_line)));
        // Swiping the first row drops Kingdom Centre, so Al Faisaliah Tower moves to index 0 and
        // the added stop follows it.
        AppRunner.swipe(row);
        choose(screen, R.id.edit_stops_add_stop, 4);
        click(screen, R.id.edit_stops_done);
        assertEquals("Al Faisaliah Tower", order.stops.get(0).title);
        assertEquals("Masmak Fort", order.stops.get(1).title);
    }

    @Test
    public void whereToGoesOnToConfirm() throws Exception {
        order.pickup = book.get(0);
        // open starts the screen from main's pending intent, so that intent can later be handed
        // back to main with the screen's result.
        Activity main = signedInMain(), screen = open(main, main.findViewById(R.id.main_set_dropoff_button));
        AppRunner.type(screen, R.id.edit_waypoints_second_address, "fort");
        ((RecyclerView) screen.findViewById(R.id.edit_waypoints_hints_list)).getChildAt(1).performClick();
        // The waypoints result is replayed into main by hand, with the request intent and the code
        // the screen set; main then goes on to confirm.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), shadowOf(screen).getResultCode(), null);
        assertEquals(PassengerConfirmOrderActivity.class.getName(), AppRunner.nextScreen(main));
        assertEquals("Masmak Fort", order.destination.title);
    }

    @Test
    public void selectOnMapFillsTheFocusedField() throws Exception {
        order.pickup = book.get(0);
        order.destination = book.get(1);
        Activity main = signedInMain(), screen = open(main, main.findViewById(R.id.main_set_dropoff_button));
        // Focus decides which field the map pick fills: here the first, so pickup changes and
        // destination keeps its earlier value.
        screen.findViewById(R.id.edit_waypoints_first_address).requestFocus();
        choose(screen, R.id.select_address_select_on_map, 3);
        assertEquals("Riyadh Park", order.pickup.title);
        assertSame(book.get(1), order.destination);
    }

    @Test
    public void addPlaceItemAddsAPlace() throws Exception {
        Activity main = signedInMain();
        // With no saved places, the strip's first child is the add item.
        View add = ((RecyclerView) main.findViewById(R.id.main_places)).getChildAt(0);
        assertEquals("+ Add place", text(add));
        Activity screen = open(main, add);
        AppRunner.type(screen, R.id.edit_place_name, "Work");
        choose(screen, R.id.edit_place_address, 1);
        click(screen, R.id.edit_place_save_button);
        idle();
        // The first place the server creates gets the id place-1.
        assertEquals("Al Faisaliah Tower", server.savedPlaces.get("place-1").place.title);
    }

    @Test
    public void saveLabelComesBackOnceAnAddressIsChosen() {
        Activity screen = start(PassengerEditPlaceActivity.class, null);
        AppRunner.type(screen, R.id.edit_place_name, "Gym");
        click(screen, R.id.edit_place_save_button);
        // With a name but no address, the button label says what is missing; picking an address
        // restores Save.
        assertEquals("Choose an address to save", AppRunner.text(screen, R.id.edit_place_save_button));
        choose(screen, R.id.edit_place_address, 1);
        assertEquals("Save", AppRunner.text(screen, R.id.edit_place_save_button));
    }

    @Test
    public void bookedTimeIsShown() throws Exception {
        Activity main = signedInMain(), screen = open(main, main.findViewById(R.id.main_choose_time));
        ((NumberPicker) screen.findViewById(R.id.wheel_time_picker)).setValue(8);
        click(screen, R.id.pickup_time_book_button);
        // The main screen comes back once the time screen closes.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        // Main shows date and time and the confirm screen only the time, both in the default
        // locale's formats.
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(order.pickupTime),
                AppRunner.text(main, R.id.main_choose_time));
        screen = start(PassengerConfirmOrderActivity.class, null);
        assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT).format(order.pickupTime),
                AppRunner.text(screen, R.id.confirm_order_time_value));
    }

    /**
     * Both account steps come before the launch; the main screen is then idled so its state and
     * places are loaded before use.
     */
    private Activity signedInMain() throws Exception {
        AppComponents.instance.account.setOnboardingSeen();
        AppComponents.instance.account.signIn("+966500000001");
        Activity main = AppRunner.startFromLauncher();
        idle();
        return main;
    }

    /** Clicks a button of the main screen and starts the screen it opens. */
    private static Activity open(Activity main, View button) throws Exception {
        button.performClick();
        // peek leaves the intent queued, so a later getNextStartedActivity on main still returns
        // it, which whereToGoesOnToConfirm needs in order to replay the result.
        Activity screen = AppRunner.start(shadowOf(main).peekNextStartedActivity());
        idle();
        return screen;
    }

    private void saveHome() {
        SavedPlace home = new SavedPlace();
        home.name = "Home";
        home.place = book.get(0);
        // The id is assigned inline and used as the map key, so lookups by "h" find this place.
        server.savedPlaces.put(home.id = "h", home);
    }

    /** Clicks the button that opens address selection, which returns the address book's place. */
    private void choose(Activity screen, int button, int place) {
        screen.findViewById(button).performClick();
        // Takes the intent the button started and replies with -1, which is Activity.RESULT_OK,
        // and the chosen address book place as data.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), -1, book.get(place).toIntent());
    }

    private static Activity start(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void idle() {
        // Runs the main looper's due tasks so that posted updates reach the views before
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
