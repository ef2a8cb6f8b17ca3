package pins;

import slot.ViewSlot;

/**
 * The pin at the centre of a map.
 */
public interface MapPin extends ViewSlot {
}
