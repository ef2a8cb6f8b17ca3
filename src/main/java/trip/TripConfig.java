package trip;

import screen.ScreenEvent;

/**
 * The navigator type of the trip screen.
 */
public interface TripConfig extends ScreenEvent {
}
