/*
 * Writes each received code straight into the text of the activity's code widget. It holds a
 * reference to that activity and nothing else.
 */
package listener;

import com.lanviren.taxi.passenger.view.PassengerIdentityCodeActivity;

import java.util.function.Consumer;

/**
 * Takes the code read from an SMS into the screen's code field as if the user had typed it, so
 * the field's value listener receives it.
 */
public class DocumentsClickListener implements Consumer<String> {
    private final PassengerIdentityCodeActivity activity;

    public DocumentsClickListener(PassengerIdentityCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String code) {
        activity.getCodeEdit().view.setText(code);
    }
}
