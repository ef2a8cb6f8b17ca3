/*
 * Builds the profile menu from a fixed table of entries. Each entry pairs a name string, an icon
 * drawable and the activity it opens. On attach every entry becomes a list item whose binder sets
 * the row's icon and name. A click on an item opens that entry's activity with no arguments. The
 * list is built only once, on attach.
 */
package profile;

import android.app.Activity;

import com.lanviren.taxi.passenger.view.CustomerWalletActivity;
import com.lanviren.taxi.passenger.view.PassengerCreditCardsActivity;
import com.lanviren.taxi.passenger.view.PassengerDocumentsActivity;
import com.lanviren.taxi.passenger.view.PassengerFavouritePlacesActivity;
import com.lanviren.taxi.passenger.view.PassengerGetInTouchActivity;
import com.lanviren.taxi.passenger.view.PassengerPromosActivity;
import com.lanviren.taxi.passenger.view.PassengerTripsActivity;
import com.lanviren.taxi.passenger.view.PassengerUserInfoActivity;

import java.util.ArrayList;
import java.util.List;

import app.AppComponents;
import images.ImageDocument;
import item.ItemWrapper;
import sa.com.rodud.client.R;
import screen.Presenter;

/**
 * The profile menu: each entry shows its icon and name and opens its screen.
 */
public class ProfilePresenter extends Presenter<ProfileView> {
    /**
     * The constants' order is the list's order. Trips, wallet, promos, places and get in touch
     * reuse the side menu's name strings.
     */
    private enum Entry {
        USER_INFO(R.string.profile_user_info, R.drawable.profile_user_info, PassengerUserInfoActivity.class),
        DOCUMENTS(R.string.profile_documents, R.drawable.profile_documents, PassengerDocumentsActivity.class),
        TRIPS(R.string.side_menu_trips, R.drawable.profile_trips, PassengerTripsActivity.class),
        WALLET(R.string.side_menu_wallet, R.drawable.profile_wallet, CustomerWalletActivity.class),
        CARDS(R.string.profile_cards, R.drawable.profile_cards, PassengerCreditCardsActivity.class),
        PROMOS(R.string.side_menu_promos, R.drawable.profile_promos, PassengerPromosActivity.class),
        PLACES(R.string.side_menu_places, R.drawable.profile_places, PassengerFavouritePlacesActivity.class),
        GET_IN_TOUCH(R.string.side_menu_get_in_touch, R.drawable.profile_get_in_touch, PassengerGetInTouchActivity.class);

        /**
         * A string resource id, resolved when the row is bound.
         */
        final int name;
        final int icon;
        /**
         * The activity a click opens.
         */
        final Class<? extends Activity> screen;

        Entry(int name, int icon, Class<? extends Activity> screen) {
            this.name = name;
            this.icon = icon;
            this.screen = screen;
        }
    }

    private final AppComponents components;

    public ProfilePresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onAttach(ProfileView view) {
        List<ItemWrapper<ProfileView.ItemView, Entry>> items = new ArrayList<>();
        for (Entry entry : Entry.values()) {
            // Each item is keyed by its entry and binds the row's icon and text when the row is
            // shown.
            ItemWrapper<ProfileView.ItemView, Entry> item = new ItemWrapper<>(entry, row -> {
                row.getIcon().setValue(ImageDocument.resource(entry.icon));
                row.name().setValue(components.context.getString(entry.name));
            });
            item.onClick = () -> childManager.open(entry.screen, null);
            items.add(item);
        }
        view.getItemsList().setItems(items);
    }
}
