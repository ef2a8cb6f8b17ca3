/*
 * Edits one saved place, or a new one, in a local SavedPlace that is sent to the server on save.
 * On attach it looks up the place whose id came in the screen's arguments and fills the fields
 * from it. It then wires the name and entrance fields to the local copy. The address is chosen on
 * a map screen opened for a result, and onResult stores what comes back.
 */
package places;

import android.app.Activity;
import android.content.Intent;

import com.lanviren.taxi.passenger.view.PassengerSelectOnMapActivity;

import app.AppComponents;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Place;
import server.SavedPlace;

/**
 * The saved place the screen was opened with, or a new one; save stores it with the server.
 */
public class EditPlacePresenter extends Presenter<EditPlaceView> {
    /**
     * The request code of the map screen; onResult only handles this code.
     */
    private static final int ADDRESS = 1;
    private final AppComponents components;
    private final SavedPlace edited = new SavedPlace();

    public EditPlacePresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    protected void onAttach(EditPlaceView view) {
        String id = childManager.getArgs().getString(SavedPlace.EXTRA_ID);
        // When no saved place has the argument id, for example a null id for a new place, nothing
        // is filled and edited keeps a null id. A failed fetch is ignored.
        components.server.getSavedPlaces(Callback.of(places -> places.stream().filter(place -> place.id.equals(id))
                .forEach(place -> {
                    edited.id = id;
                    view.getNameField().setValue(edited.name = place.name);
                    view.getEntranceField().setValue(edited.entrance = place.entrance);
                    view.getAddressField().setValue((edited.place = place.place).title);
                }), message -> { }));
        view.getNameField().setValueListener(name -> edited.name = name);
        view.getEntranceField().setValueListener(entrance -> edited.entrance = entrance);
        view.getAddressField().setClickListener(() -> childManager.openForResult(PassengerSelectOnMapActivity.class,
                edited.place == null ? null : edited.place.toIntent().getExtras(), ADDRESS));
        view.getSaveButton().setClickListener(() -> {
            // A null or blank name counts as missing and is reported before a missing address; the
            // message replaces the save button's text.
            boolean noName = edited.name == null || edited.name.isBlank();
            if (noName || edited.place == null) {
                view.getSaveButton().setValue(components.context.getString(
                        noName ? R.string.edit_place_name_missing : R.string.edit_place_address_missing));
            } else {
                // On success the screen closes with RESULT_OK; on failure the server's message
                // becomes the save button's text.
                components.server.savePlace(edited, Callback.of(place -> childManager.close(Activity.RESULT_OK, null),
                        view.getSaveButton()::setValue));
            }
        });
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ADDRESS && resultCode == Activity.RESULT_OK) {
            edited.place = Place.from(data);
            view.getAddressField().setValue(edited.place.title);
            // A new address also resets the save button's text, clearing an earlier error message.
            view.getSaveButton().setValue(components.context.getString(R.string.save));
        }
    }
}
