/*
 * Reads the image's Uri from the screen's arguments under EXTRA_IMAGE_URI and shows it. The back
 * button closes the screen as cancelled, so the screen never returns a result.
 */
package viewimage;

import android.app.Activity;
import android.net.Uri;

import app.AppComponents;
import images.ImageDocument;
import screen.Presenter;

/**
 * Shows the image the screen was opened with; the back button closes it.
 */
public class ViewImagePresenter extends Presenter<ViewImageView> {
    /** The argument holding the image's Uri. */
    public static final String EXTRA_IMAGE_URI = "image_uri";

    public ViewImagePresenter(AppComponents components) {
    }

    @Override
    protected void onAttach(ViewImageView view) {
        String uri = childManager.getArgs().getString(EXTRA_IMAGE_URI);
        // Without the argument, the image slot is left as the layout set it.
        if (uri != null) {
            view.getImageView().setValue(ImageDocument.uri(Uri.parse(uri)));
        }
        view.getBackButton().setClickListener(() -> childManager.close(Activity.RESULT_CANCELED, null));
    }
}
