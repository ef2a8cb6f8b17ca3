/*
 * Edits a working copy of the order's stops. The copy is filled on attach and changed by swipes
 * and by places picked on the map. It is written back to components.order.stops only when done is
 * pressed. Every change rebuilds all the rows from the copy.
 */
package stops;

import android.app.Activity;
import android.content.Intent;

import com.lanviren.taxi.passenger.view.PassengerSelectOnMapActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.AppComponents;
import item.ItemWrapper;
import item.StopItem;
import screen.Presenter;
import server.Place;

/**
 * The order's stops: a swipe removes one, add stop appends one, done puts them into the order.
 */
public class StopsPresenter extends Presenter<StopsView> {
    private static final int ADD_STOP = 1;
    private final AppComponents components;
    private final List<Place> stops = new ArrayList<>();

    public StopsPresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    protected void onAttach(StopsView view) {
        // Copying means swipes and additions leave the order untouched until done is pressed.
        stops.addAll(components.order.stops);
        show();
        view.getAddStopButton().setClickListener(
                () -> childManager.openForResult(PassengerSelectOnMapActivity.class, null, ADD_STOP));
        view.getDoneButton().setClickListener(() -> {
            components.order.stops.clear();
            // Clearing first and then adding replaces the order's stops, in the edited order.
            components.order.stops.addAll(stops);
            childManager.close(Activity.RESULT_OK, null);
        });
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADD_STOP && resultCode == Activity.RESULT_OK) {
            // Appends the place picked on the map screen; a cancelled pick leaves the list as it
            // was.
            stops.add(Place.from(data));
            show();
        }
    }

    private void show() {
        view.getStopsList().setItems(stops.stream().map(stop -> {
            ItemWrapper<StopsView.StopItemData, StopItem> item = new ItemWrapper<>(new StopItem(stop.title), row -> {
                row.getFirstLine().setValue(stop.title);
                row.getSecondLine().setValue(stop.subtitle);
            });
            item.onSwiped = () -> {
                // Removes the first entry equal to this stop, then rebuilds the rows so that
                // positions stay in step with the list.
                stops.remove(stop);
                show();
            };
            return item;
        }).collect(Collectors.toList()));
    }
}
