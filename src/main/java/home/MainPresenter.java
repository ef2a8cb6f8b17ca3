/*
 * On attach the presenter wires the screen's buttons, side menu and map; every time the camera
 * stops, it looks up the address at the map centre and stores it as the order's pickup. resume
 * refreshes the pickup text, the chosen time, the saved places and the wallet total. Choosing a
 * saved place sets the order's destination and opens order confirmation; the waypoints screen
 * opens confirmation too when it returns RESULT_OK. Every screen here works on the one OrderDraft
 * from AppComponents.
 */
package home;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.lanviren.taxi.passenger.view.*;

import java.text.DateFormat;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.AppComponents;
import item.ItemWrapper;
import model.ItemSlot;
import order.OrderDraft;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.SavedPlace;
import text.Money;

/**
 * The main map screen: the pickup under the map's centre, saved places as destinations, the wallet.
 */
public class MainPresenter extends Presenter<MainScreen> {
    /**
     * The request code for the waypoints screen; onResult matches on it.
     */
    private static final int WAYPOINTS = 1;
    private final AppComponents components;
    private final OrderDraft order;
    private boolean demoSelected;

    public MainPresenter(AppComponents components) {
        this.components = components;
        this.order = components.order;
    }

    @Override
    protected void onAttach(MainScreen view) {
        view.getChooseTimeModel().setClickListener(() -> childManager.open(PassengerPickupTimeActivity.class, null));
        view.getDropoffModel().setClickListener(
                () -> childManager.openForResult(PassengerEditWaypointsActivity.class, null, WAYPOINTS));
        view.getWalletModel().setClickListener(() -> childManager.open(CustomerWalletActivity.class, null));
        view.getDeliveryModel().setClickListener(() -> view.openUrl(string(R.string.main_delivery_url)));
        // The flag is flipped and the new value is both stored and sent to the button in one
        // expression.
        view.getDemoModel().setClickListener(() -> view.getDemoModel().setSelected(demoSelected = !demoSelected));
        // The switch expression has no default, so every side menu entry needs a case here.
        view.getSideMenu().setEntryListener(entry -> childManager.open(switch (entry) {
            case PROFILE -> PassengerProfileActivity.class;
            case TRIPS -> PassengerTripsActivity.class;
            case WALLET -> CustomerWalletActivity.class;
            case PROMOS -> PassengerPromosActivity.class;
            case FAVOURITE_PLACES -> PassengerFavouritePlacesActivity.class;
            case GET_IN_TOUCH -> PassengerGetInTouchActivity.class;
        }, null));
        view.subscribeMapEvents(map -> map.setOnCameraIdleListener(() -> {
            LatLng centre = map.getCameraCenter();
            // A failed lookup writes the error message into the info card, and order.pickup keeps
            // its previous place.
            components.server.findAddress(centre.latitude, centre.longitude, Callback.of(place -> {
                order.pickup = place;
                showPickup();
            }, view.getInfoCardModel()::setValue));
        }));
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled result, is ignored.
        if (requestCode == WAYPOINTS && resultCode == Activity.RESULT_OK) {
            childManager.open(PassengerConfirmOrderActivity.class, null);
        }
    }

    @Override
    public void resume() {
        showPickup();
        // A null pickupTime shows the choose-time label; otherwise the date and time are formatted
        // for the device locale, with a medium date and a short time.
        view.getChooseTimeModel().setValue(order.pickupTime == null ? string(R.string.main_choose_time)
                : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(order.pickupTime));
        // Saved places come first and the add-place row always comes last; on failure the list
        // stays as it was, because the error handler does nothing.
        components.server.getSavedPlaces(Callback.of(places -> view.getPlacesModel().setItems(Stream.concat(
                places.stream().map(this::item), Stream.of(addPlace())).collect(Collectors.toList())), message -> { }));
        // The balances of all wallets are summed as longs before formatting: balances of 1500 and
        // 250 give 1750, which is passed to Money.format; errors are ignored here as well.
        components.server.getWallets(Callback.of(wallets -> view.getWalletModel().setValue(Money.format(
                components.context, wallets.stream().mapToLong(wallet -> wallet.balance).sum())),
                message -> { }));
    }

    private void showPickup() {
        // Until an address lookup answers, the info card shows the placeholder text from
        // resources.
        view.getInfoCardModel().setValue(order.pickup == null ? string(R.string.main_info_card) : order.pickup.title);
    }

    private ItemWrapper<MainScreen.ItemAction, MainScreen.Place> item(SavedPlace saved) {
        ItemWrapper<MainScreen.ItemAction, MainScreen.Place> item = new ItemWrapper<>(new MainScreen.Place(saved.id),
                row -> {
                    row.getItemModel().setValue(saved.name);
                    row.getItemModel().setItemType(ItemSlot.ItemType.PLACE);
                });
        // The chosen place goes into the shared order draft before confirmation opens.
        item.onClick = () -> {
            order.destination = saved.place;
            childManager.open(PassengerConfirmOrderActivity.class, null);
        };
        return item;
    }

    private ItemWrapper<MainScreen.ItemAction, MainScreen.Place> addPlace() {
        // The add-place row passes its click as the third constructor argument instead of setting
        // onClick.
        return new ItemWrapper<>(new MainScreen.Place(""), row -> {
            row.getItemModel().setValue(string(R.string.main_add_place));
            row.getItemModel().setItemType(ItemSlot.ItemType.ADD_PLACE);
        }, () -> childManager.open(PassengerEditPlaceActivity.class, null));
    }

    private String string(int id) {
        return components.context.getString(id);
    }
}
