/*
 * Declares the documents screen as its presenter drives it: slots for the title, message, save
 * button, toolbar and documents list, plus two row shapes, TextItemView and ImageItemView. Actions
 * that return a result run through dispatchAction under the screen's request code, and their
 * results reach the callback given to setResultCallback.
 */
package documents;

import java.util.function.Consumer;

import actions.ActionHost;
import images.ImageDocument;
import results.ActivityResult;
import slot.ButtonSlot;
import slot.TextSlot;
import slots.EditTextSlot;
import slots.ListSlot;
import slots.ValueSlot;

/**
 * The passenger's documents: a title, a message, a list of image and text documents, a save
 * button and a toolbar; actions of the screen's parts go through the screen.
 */
public interface DocumentsView {
    TextSlot getTitleView();

    ListSlot getDocumentsList();

    TextSlot getMessage();

    ButtonSlot getSaveButton();

    ValueSlot getToolbar();

    /** Runs the action for a result under the screen's request code. */
    void dispatchAction(ActionHost.Action action);

    /** The results of the actions dispatched go to the callback. */
    void setResultCallback(Consumer<ActivityResult<?>> callback);

    /** The consumer sees every action the screen's parts ask the screen to perform. */
    void observe(Consumer consumer);

    /** A document the user types. */
    interface TextItemView {
        EditTextSlot getTextField();

        TextSlot getRequiredText();

        TextSlot name();
    }

    /** A document the user gives as an image. */
    interface ImageItemView {
        TextSlot getRequiredText();

        TextSlot name();

        /**
         * Typed by ImageDocumentState, so a row's image and its status are set together.
         */
        ValueSlot<ImageDocumentState> getImageHolder();
    }

    /**
     * The image of a document row: status 0 is none, otherwise 1 empty, 2 uploading, 3 loaded
     * (the image).
     */
    final class ImageDocumentState {
        /**
         * Nothing here checks that the value is one of the statuses the class describes.
         */
        public final int status;
        public final ImageDocument<?> image;

        public ImageDocumentState(int status, ImageDocument<?> image) {
            this.status = status;
            this.image = image;
        }
    }
}
