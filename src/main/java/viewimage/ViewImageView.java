/*
 * The two slots the image presenter drives: a back button and an image.
 */
package viewimage;

import slots.ClickableSlot;
import slots.ImageSlot;

/**
 * A full-screen image with a back button.
 */
public interface ViewImageView {
    ClickableSlot getBackButton();

    ImageSlot getImageView();
}
