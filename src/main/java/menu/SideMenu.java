/*
 * Builds the drawer's side menu into the activity's existing layout and turns taps on its entries
 * into Entry values. The constructor finds the drawer and its container, inflates the menu into
 * the container, and gives each entry view a click handler. A click closes the drawer and then
 * passes its entry to whatever listener is set at that moment.
 */
package menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.function.Consumer;

import sa.com.rodud.client.R;

/**
 * The side menu in the drawer of a map screen: inflates layout side_menu into side_menu_drawer;
 * choosing an entry closes the drawer and tells the entry listener.
 */
public final class SideMenu implements SideMenuView {
    private final DrawerLayout drawer;
    private Consumer<Entry> listener;

    /**
     * The activity's content must already hold side_menu_layout, side_menu_drawer and every entry
     * id, so build this after the layout is set.
     */
    public SideMenu(Activity activity) {
        drawer = activity.findViewById(R.id.side_menu_layout);
        ViewGroup container = activity.findViewById(R.id.side_menu_drawer);
        LayoutInflater.from(activity).inflate(R.layout.side_menu, container, true);
        wire(container, R.id.side_menu_profile, Entry.PROFILE);
        wire(container, R.id.side_menu_trips, Entry.TRIPS);
        wire(container, R.id.side_menu_wallet, Entry.WALLET);
        wire(container, R.id.side_menu_promos, Entry.PROMOS);
        wire(container, R.id.side_menu_places, Entry.FAVOURITE_PLACES);
        wire(container, R.id.side_menu_get_in_touch, Entry.GET_IN_TOUCH);
    }

    @Override
    public void setEntryListener(Consumer<Entry> listener) {
        this.listener = listener;
    }

    /**
     * Closes the drawer from the start edge first. With no listener set, a tap only closes the
     * drawer.
     */
    private void wire(ViewGroup container, int id, Entry entry) {
        container.findViewById(id).setOnClickListener(view -> {
            drawer.closeDrawer(GravityCompat.START);
            if (listener != null) {
                listener.accept(entry);
            }
        });
    }
}
