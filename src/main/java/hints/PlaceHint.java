/*
 * Holds only the hint's key, which is set once at construction.
 */
package hints;

/**
 * An address hint offered while an address is typed, by its key.
 */
public final class PlaceHint {
    public final String id;

    public PlaceHint(String id) {
        this.id = id;
    }
}
