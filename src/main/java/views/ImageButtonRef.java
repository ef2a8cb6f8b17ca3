/*
 * Adapts an ImageView, found by id or given directly, to the image slot. The image document draws
 * itself into the view.
 */
package views;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import images.ImageDocument;
import slots.ImageSlot;
import widget.ViewRef;

/**
 * Binds an image slot to an ImageView; no image clears it.
 */
public class ImageButtonRef<V extends View> extends ViewRef<V> implements ImageSlot {
    public ImageButtonRef(Activity activity, int id) {
        super(activity, id);
    }

    public ImageButtonRef(View root, int id) {
        super(root, id);
    }

    public ImageButtonRef(V view) {
        super(view);
    }

    @Override
    public void setValue(ImageDocument<?> image) {
        // V is bound only to View, so this cast is what requires the view to be an ImageView.
        ImageView imageView = (ImageView) view;
        if (image == null) {
            // A null image clears the drawable, leaving the view empty.
            imageView.setImageDrawable(null);
        } else {
            image.showIn(imageView);
        }
    }
}
