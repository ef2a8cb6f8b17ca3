/*
 * Sets the text through the superclass, then shows the view only when the text is not empty.
 */
package com.lanviren.taxi.passenger.view;

import android.app.Activity;
import android.widget.TextView;

import slot.MessageSlot;
import views.TextViewRef;

/**
 * The message of the add-card form: shown with its text, hidden when there is none.
 */
public final class MessageView extends TextViewRef<TextView> implements MessageSlot {
    public MessageView(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // Null and empty text hide the message; a text made only of spaces still shows it.
        setVisible(value != null && !value.isEmpty());
    }
}
