package trip;

import screen.ScreenState;

/**
 * The presenter type of the trip screen.
 */
public interface TripModel extends ScreenState {
}
