/*
 * Loads the required documents from the server on attach, keeps what the user enters in values
 * keyed by document id, and rebuilds the whole list from documents, values and uploading after
 * every change. Tapping an empty image row stores the document in picking and starts a content
 * picker. The view's result callback then reads picking back, marks the id as uploading and sends
 * the picked Uri to the server; the server's answer replaces the value with the uri it returns.
 * Save checks the required entries and sends a copy of values. Every server call goes through
 * answer, whose error path clears all uploads and shows the message.
 */
package documents;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanviren.taxi.passenger.view.PassengerViewImageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import app.AppComponents;
import images.ImageDocument;
import item.ItemWrapper;
import model.DocumentType;
import results.ActivityResult;
import sa.com.rodud.client.R;
import screen.Presenter;
import server.Callback;
import server.Document;
import slots.ToolbarSlot;
import viewimage.ViewImagePresenter;

/**
 * The documents the server asks for: photos are picked and uploaded, texts typed; save stores
 * them once every required one is there.
 */
public class PassengerDocumentsPresenter extends Presenter<DocumentsView> {
    /**
     * Under EnumUnboxing's scheme, value minus one is the ordinal, so 1, 2 and 3 correspond to
     * EMPTY, UPLOADING and LOADED of ImageDocumentStatus.
     */
    private static final int EMPTY = 1;
    private static final int UPLOADING = 2;
    private static final int LOADED = 3;

    private final AppComponents components;
    /**
     * The server's list replaces this on attach and it is empty until then, so a save before that
     * answer finds nothing missing.
     */
    private List<Document> documents = new ArrayList<>();
    /** What the user gave, by document id: a photo's Uri or a text. */
    private final Map<String, String> values = new HashMap<>();
    /**
     * Ids whose picked image is on its way to the server; while an id is in this set its row shows
     * UPLOADING and taps on it are ignored.
     */
    private final Set<String> uploading = new HashSet<>();
    /**
     * The image document a picker was started for; onImagePicked reads and clears it, so each pick
     * result is matched to exactly one tap.
     */
    private Document picking;

    public PassengerDocumentsPresenter(AppComponents components) {
        this.components = components;
    }

    @Override
    protected void onAttach(DocumentsView view) {
        view.setResultCallback(this::onImagePicked);
        view.getSaveButton().setClickListener(this::save);
        ((ToolbarSlot) view.getToolbar()).setClickListener(() -> childManager.close(Activity.RESULT_CANCELED, null));
        // Values already on the server seed the map, so existing entries show filled; ids with no
        // value stay absent, which imageState reads as EMPTY and save as missing.
        components.server.getDocuments(answer(required -> {
            view.getTitleView().setValue(required.title);
            view.getMessage().setValue(required.message);
            documents = required.documents;
            for (Document document : documents) {
                if (document.value != null) {
                    values.put(document.id, document.value);
                }
            }
            showDocuments();
        }));
    }

    @SuppressWarnings("unchecked")
    private void showDocuments() {
        List<ItemWrapper<?, DocumentType>> items = new ArrayList<>();
        for (Document document : documents) {
            if (!document.image) {
                // Every edit writes straight into values, so save sees typed text without reading
                // the field; the text is set from values so that a rebuild keeps what was typed.
                items.add(new ItemWrapper<DocumentsView.TextItemView, DocumentType>(DocumentType.TEXT, row -> {
                    row.name().setValue(document.name);
                    row.getRequiredText().setValue(required(document));
                    row.getTextField().setValueListener(text -> values.put(document.id, text));
                    row.getTextField().setValue(values.get(document.id));
                }));
                continue;
            }
            ItemWrapper<DocumentsView.ImageItemView, DocumentType> item = new ItemWrapper<>(DocumentType.IMAGE, row -> {
                row.name().setValue(document.name);
                row.getRequiredText().setValue(required(document));
                row.getImageHolder().setValue(imageState(document));
            });
            // Only image rows get a click action, and it passes the row's own document to
            // onImageClick.
            item.onClick = () -> onImageClick(document);
            items.add(item);
        }
        view.getDocumentsList().setItems(items);
    }

    private String required(Document document) {
        return document.required ? components.context.getString(R.string.documents_required) : "";
    }

    /**
     * The uploading check comes first; otherwise a missing value gives EMPTY and a stored one
     * gives LOADED, with the uri parsed into an image.
     */
    private DocumentsView.ImageDocumentState imageState(Document document) {
        String uri = values.get(document.id);
        if (uploading.contains(document.id)) {
            return new DocumentsView.ImageDocumentState(UPLOADING, null);
        }
        return uri == null ? new DocumentsView.ImageDocumentState(EMPTY, null)
                : new DocumentsView.ImageDocumentState(LOADED, ImageDocument.uri(Uri.parse(uri)));
    }

    /**
     * Three cases, in order: an upload in flight ignores the tap, a stored uri opens the viewer
     * with that uri, and only an empty row starts ACTION_GET_CONTENT for any image type.
     */
    private void onImageClick(Document document) {
        String uri = values.get(document.id);
        if (uploading.contains(document.id)) {
            return;
        }
        if (uri != null) {
            Bundle args = new Bundle();
            args.putString(ViewImagePresenter.EXTRA_IMAGE_URI, uri);
            childManager.open(PassengerViewImageActivity.class, args);
            return;
        }
        // The document is stored before the picker starts because the result callback receives no
        // document.
        picking = document;
        view.dispatchAction((screen, requestCode) -> screen.startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode));
    }

    private void onImagePicked(ActivityResult<?> result) {
        Document document = picking;
        picking = null;
        // A cancelled pick, missing data or no pending document ends here, with picking already
        // cleared.
        if (result.resultCode != Activity.RESULT_OK || result.value == null || document == null) {
            return;
        }
        // The row shows UPLOADING before the request goes out; the answer stores the server's uri
        // rather than the picked one, and clears the flag.
        uploading.add(document.id);
        showDocuments();
        components.server.uploadDocumentImage(document.id, result.value.toString(), answer(uri -> {
            uploading.remove(document.id);
            values.put(document.id, uri);
            showDocuments();
        }));
    }

    private void save() {
        List<String> missing = new ArrayList<>();
        for (Document document : documents) {
            String value = values.get(document.id);
            // A value made only of spaces counts as missing. For example, required documents
            // Passport and Photo with no values give the message listing "Passport, Photo".
            if (document.required && (value == null || value.trim().isEmpty())) {
                missing.add(document.name);
            }
        }
        if (!missing.isEmpty()) {
            view.getMessage().setValue(components.context.getString(R.string.documents_missing, TextUtils.join(", ", missing)));
            return;
        }
        // A copy of values is sent, so later edits do not change what the request holds; on
        // success the screen closes with RESULT_OK.
        components.server.saveDocuments(new HashMap<>(values), answer(saved -> childManager.close(Activity.RESULT_OK, null)));
    }

    /** A callback that hands the answer on; a refusal shows in the message. */
    private <T> Callback<T> answer(Consumer<T> onResult) {
        return new Callback<T>() {
            @Override
            public void onResult(T value) {
                onResult.accept(value);
            }

            @Override
            public void onError(String message) {
                // Any failure, whether of the load, an upload or the save, clears every pending
                // upload, not only the failed one, and rebuilds the list so those rows fall back
                // to their stored state.
                uploading.clear();
                view.getMessage().setValue(message);
                showDocuments();
            }
        };
    }
}
