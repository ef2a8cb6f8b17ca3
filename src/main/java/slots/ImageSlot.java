/*
 * A presenter hands it an image document to display.
 */
package slots;

import images.ImageDocument;
import slot.ViewSlot;

/**
 * A part of a screen that shows an image.
 */
public interface ImageSlot extends ViewSlot {
    void setValue(ImageDocument<?> image);
}
