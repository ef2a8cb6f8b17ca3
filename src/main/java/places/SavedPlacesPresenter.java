/*
 * Lists the user's saved places, reloaded from the server on each resume. Each row shows the
 * place's name and address and is keyed by its id. A tap opens the edit screen for that place. A
 * swipe asks the server to remove the place and then reloads the list.
 */
package places;

import android.os.Bundle;

import com.lanviren.taxi.passenger.view.PassengerEditPlaceActivity;

import java.util.stream.Collectors;

import app.AppComponents;
import item.ItemWrapper;
import screen.Presenter;
import server.Callback;
import server.SavedPlace;

/**
 * The saved places: a tap edits one, a swipe removes it.
 */
public class SavedPlacesPresenter extends Presenter<SavedPlacesView> {
    private final AppComponents components;

    public SavedPlacesPresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    public void resume() {
        components.server.getSavedPlaces(Callback.of(places -> {
            // The placeholder shows only when the server returns no places; a failed fetch changes
            // nothing.
            view.getEmptyPlaceholder().setVisible(places.isEmpty());
            view.getRecycler().setItems(places.stream().map(this::item).collect(Collectors.toList()));
        }, message -> { }));
    }

    private ItemWrapper<SavedPlacesView.SavedPlaceItem, SavedPlacesView.SavedPlace> item(SavedPlace saved) {
        ItemWrapper<SavedPlacesView.SavedPlaceItem, SavedPlacesView.SavedPlace> item =
                new ItemWrapper<>(new SavedPlacesView.SavedPlace(saved.id), row -> {
                    row.getFirstAddressLine().setValue(saved.name);
                    row.getSecondAddressLine().setValue(saved.place.title);
                });
        item.onClick = () -> {
            Bundle args = new Bundle();
            // The edit screen looks the place up by this id.
            args.putString(SavedPlace.EXTRA_ID, saved.id);
            childManager.open(PassengerEditPlaceActivity.class, args);
        };
        item.onSwiped = () -> components.server.removePlace(saved.id,
                Callback.of(done -> resume(), message -> resume()));
        return item;
    }
}
