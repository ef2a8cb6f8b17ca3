/*
 * Describes one document the server asks for: its id, name, whether it is a photo, and whether it
 * is required. The value stays null until the user gives it.
 */
package server;

/**
 * A document the server asks the user for: a photo or a typed text.
 */
public final class Document {
    public final String id;
    public final String name;
    /** True for a photo, false for a typed text. */
    public final boolean image;
    /**
     * Whether the document must be given; nothing here enforces it.
     */
    public final boolean required;
    /** The photo's Uri or the text; null while the user has not given it. */
    public String value;

    public Document(String id, String name, boolean image, boolean required) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.required = required;
    }
}
