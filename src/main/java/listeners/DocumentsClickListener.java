/*
 * Wraps one documents activity and, each time it is run, passes that activity to
 * ActivityHelper.hideKeyboard. It keeps no other state, so it can be run again and again.
 */
package listeners;

import com.lanviren.taxi.passenger.view.PassengerDocumentsActivity;

import screen.ActivityHelper;

/**
 * Told when a document row asks the documents screen for an action, such as picking an image:
 * hides the keyboard a text document may have opened.
 */
public final class DocumentsClickListener implements Runnable {
    private final PassengerDocumentsActivity activity;

    public DocumentsClickListener(PassengerDocumentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityHelper.hideKeyboard(activity);
    }
}
