/*
 * Holds only an id string and defines no equality of its own.
 */
package item;

/**
 * The key of an item in a list whose rows are all of one kind.
 */
public final class StopItem {
    public final String id;

    public StopItem(String id) {
        this.id = id;
    }
}
