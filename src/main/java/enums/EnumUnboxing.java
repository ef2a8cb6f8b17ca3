/*
 * ordinal turns a stored int into an index into values(): 2 gives 1, UPLOADING, while 0 gives -1,
 * the none case, which must be checked before indexing.
 */
package enums;

/**
 * Enums kept as ints: 0 stands for none, any other value for the constant whose ordinal is one less.
 */
public final class EnumUnboxing {
    private EnumUnboxing() {
    }

    /** The statuses of a document's image. */
    public enum ImageDocumentStatus {
        EMPTY,
        UPLOADING,
        LOADED
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    public static Object[] imageDocumentStatusValues() {
        return ImageDocumentStatus.values();
    }
}
