/*
 * Declares what the select-on-map presenter can reach: the pin, both address lines, the info card,
 * the confirm and back buttons, and a hook that hands over the map controller once the map is
 * ready.
 */
package contract;

import java.util.function.Consumer;

import map.MapController;
import model.InfoCardSlot;
import pins.MapPin;
import slot.ButtonSlot;
import slot.TextSlot;
import slots.ToolbarSlot;

/**
 * The select-on-map screen as its presenter sees it: the pin over the map, the address under it,
 * the confirm and back buttons, and the map once ready.
 */
public interface SelectOnMapView {
    ButtonSlot getConfirmButton();

    MapPin getPinView();

    TextSlot getFirstAddressLine();

    TextSlot getSecondAddressLine();

    ToolbarSlot getBackButton();

    InfoCardSlot getInfoCard();

    /** The consumer gets the map once it is ready. */
    void addMapReadyListener(Consumer<MapController> consumer);
}
