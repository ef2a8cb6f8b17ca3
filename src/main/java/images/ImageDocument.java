package images;

import android.net.Uri;
import android.widget.ImageView;

/**
 * An image to show in an image slot; T is where the image comes from.
 */
public abstract class ImageDocument<T> {
    public final T source;

    protected ImageDocument(T source) {
        this.source = source;
    }

    /** Puts the image into the view. */
    public abstract void showIn(ImageView view);

    public static ImageDocument<Integer> resource(int drawableRes) {
        return new ImageDocument<Integer>(drawableRes) {
            @Override
            public void showIn(ImageView view) {
                view.setImageResource(source);
            }
        };
    }

    /** An image the app reads from its address, such as a picked photo. */
    public static ImageDocument<Uri> uri(Uri uri) {
        return new ImageDocument<Uri>(uri) {
            @Override
            public void showIn(ImageView view) {
                view.setImageURI(source);
            }
        };
    }
}
