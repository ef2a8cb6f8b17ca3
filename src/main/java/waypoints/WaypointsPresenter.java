/*
 * Lets the user set an order's pickup and destination. Both are copied from the order into places,
 * and focused tracks the field they go into. Each edit runs a server search whose answer, headed
 * by matching saved places, becomes the hint list. A hint or a place picked on the map fills the
 * focused entry, and only when both entries are set are they written back to the order and the
 * screen closed with RESULT_OK.
 */
package waypoints;

import android.app.Activity;
import android.content.Intent;

import com.lanviren.taxi.passenger.view.PassengerSelectOnMapActivity;

import java.util.ArrayList;
import java.util.List;

import app.AppComponents;
import hints.PlaceHint;
import images.ImageDocument;
import item.ItemWrapper;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Place;
import server.SavedPlace;
import slots.EditTextSlot;

/**
 * The order's pickup and destination, chosen from hints to the typed text or on the map.
 */
public class WaypointsPresenter extends Presenter<WaypointsView> {
    private static final int SELECT_ON_MAP = 1;
    private final AppComponents components;
    /** The pickup and the destination; focused is the index of the focused field. */
    private final Place[] places = new Place[2];
    private int focused;
    private List<SavedPlace> saved = List.of();

    public WaypointsPresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    protected void onAttach(WaypointsView view) {
        places[0] = components.order.pickup;
        places[1] = components.order.destination;
        // No pickup gives 0; an existing pickup gives 1, whether or not a destination is set.
        focused = places[0] == null ? 0 : 1;
        for (int i = 0; i < 2; i++) {
            // The lambdas need an effectively final copy of i.
            int index = i;
            field(i).setValue(places[i] == null ? null : places[i].title);
            field(i).setValueListener(text -> {
                // Typing moves focus too, so a chosen hint fills the field that was typed into.
                focused = index;
                search(text);
            });
            field(i).setFocusListener(() -> focused = index);
        }
        field(focused).focus();
        // When the focused entry has a place, the map screen starts from it through its intent
        // extras; the answer returns through onResult with SELECT_ON_MAP.
        view.getHintsView().setClickListener(() -> childManager.openForResult(PassengerSelectOnMapActivity.class,
                places[focused] == null ? null : places[focused].toIntent().getExtras(), SELECT_ON_MAP));
        // Saved places load once; on failure saved stays empty, so the hints then come only from
        // the server, as they do for any search made before the list arrives.
        components.server.getSavedPlaces(Callback.of(list -> saved = list, message -> { }));
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_ON_MAP && resultCode == Activity.RESULT_OK) {
            choose(Place.from(data));
        }
    }

    private EditTextSlot field(int index) {
        return index == 0 ? view.getFirstAddressField() : view.getSecondAddressField();
    }

    /** Saved places whose name holds the text, then the addresses the server finds. */
    private void search(String text) {
        components.server.searchAddresses(text, Callback.of(found -> {
            List<ItemWrapper<WaypointsView.WaypointItem, PlaceHint>> hints = new ArrayList<>();
            // Matching ignores case and the typed text's outer spaces: " home" matches a saved
            // place named Home, and an empty text matches every saved place.
            saved.stream().filter(place -> place.name.toLowerCase().contains(text.trim().toLowerCase()))
                    .forEach(place -> hints.add(hint(place.name, place.place, R.drawable.ic_hint_saved_place)));
            found.forEach(place -> hints.add(hint(place.title, place, R.drawable.ic_hint_address)));
            view.getHintsItems().setItems(hints);
        }, message -> { }));
    }

    private ItemWrapper<WaypointsView.WaypointItem, PlaceHint> hint(String title, Place place, int icon) {
        ItemWrapper<WaypointsView.WaypointItem, PlaceHint> hint = new ItemWrapper<>(new PlaceHint(title), row -> {
            row.getImageSlot().setValue(ImageDocument.resource(icon));
            row.getFirstLine().setValue(title);
            row.getSecondLine().setValue(place.subtitle);
        });
        hint.onClick = () -> choose(place);
        return hint;
    }

    private void choose(Place place) {
        places[focused] = place;
        field(focused).setValue(place.title);
        // While one entry is still empty, the screen stays open for the other field, and the order
        // is left untouched.
        if (places[0] != null && places[1] != null) {
            components.order.pickup = places[0];
            components.order.destination = places[1];
            childManager.close(Activity.RESULT_OK, null);
        }
    }
}
