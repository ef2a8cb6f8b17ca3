/*
 * A mutable, named place with its pickup entrance. The id stays null until the server first stores
 * the place, and that is how savePlace tells a new place from a replacement.
 */
package server;

/**
 * A place the user saved under a name, with the entrance to be picked up at.
 */
public final class SavedPlace {
    /** The argument that names a saved place to the edit-place screen. */
    public static final String EXTRA_ID = "saved_place_id";

    /** Given by the server when the place is first saved; null until then. */
    public String id;
    public String name;
    public String entrance;
    public Place place;
}
