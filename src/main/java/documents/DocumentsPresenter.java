/*
 * Routes a screen's result-returning actions. dispatchAction tells clickListener, then runs the
 * action with this activity and request code. handleActivityResult later turns the matching result
 * into an ActivityResult for resultCallback, and drops it if no callback is set. In single mode
 * the value is the Intent's Uri or null; in multiple mode it is always a list, possibly empty.
 */
package documents;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import actions.ActionHost;
import results.ActivityResult;

/**
 * Runs a screen's actions that ask for a result, such as picking an image, under one request
 * code, and hands their results to the callback: the picked Uri, or with multiple the list of
 * picked Uris.
 */
public class DocumentsPresenter {
    /**
     * The request code used when none is given, with single selection.
     */
    public static final int DEFAULT_REQUEST_CODE = 1024;

    public final Activity activity;
    public final int requestCode;
    public final boolean multiple;
    public Consumer<ActivityResult<?>> resultCallback;
    /** Told each time the screen dispatches an action. */
    public Runnable clickListener;

    public DocumentsPresenter(Activity activity) {
        this(activity, DEFAULT_REQUEST_CODE, false);
    }

    public DocumentsPresenter(Activity activity, int requestCode, boolean multiple) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.multiple = multiple;
    }

    public void dispatchAction(ActionHost.Action action) {
        if (clickListener != null) {
            clickListener.run();
        }
        action.run(activity, requestCode);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || resultCallback == null) {
            return;
        }
        resultCallback.accept(new ActivityResult<>(resultCode, multiple ? uris(data) : data == null ? null : data.getData()));
    }

    private static List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        // A multi-pick returns its Uris in ClipData and a single pick in the Intent's data; with
        // neither, the list stays empty.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
