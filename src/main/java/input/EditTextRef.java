/*
 * Wraps an EditText as an editable text slot. A watcher added in every constructor forwards each
 * finished edit to the current value listener. Writes made by the presenter raise a flag that
 * keeps them from echoing back. Errors, focus requests and focus-gained callbacks go straight to
 * the widget.
 */
package input;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.function.Consumer;

import slots.EditTextSlot;
import views.TextViewRef;

/**
 * Binds an editable text slot to an EditText. What the user types goes to the value listener;
 * a text set by the presenter does not.
 */
public class EditTextRef extends TextViewRef<EditText> implements EditTextSlot {
    public Consumer<String> valueConsumer;
    /**
     * True only while setValue writes; setText runs the watcher synchronously, so this flag is
     * what silences it.
     */
    private boolean settingValue;

    public EditTextRef(Activity activity, int id) {
        super(activity, id);
        watch();
    }

    public EditTextRef(View root, int id) {
        super(root, id);
        watch();
    }

    private void watch() {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // The listener may be swapped or cleared at any time; while it is null, edits are
                // dropped.
                Consumer<String> consumer = valueConsumer;
                if (!settingValue && consumer != null) {
                    consumer.accept(text.toString());
                }
            }
        });
    }

    @Override
    public void setValue(String value) {
        // Skips writes that would not change the text, and null counts as empty. So setValue(null)
        // on an empty field and setValue("42") on a field holding 42 both return here, leaving the
        // cursor where it was.
        if (value == null ? view.length() == 0 : value.contentEquals(view.getText())) {
            return;
        }
        settingValue = true;
        view.setText(value);
        view.setSelection(view.length());
        settingValue = false;
    }

    @Override
    public void setValueListener(Consumer<String> listener) {
        this.valueConsumer = listener;
    }

    @Override
    public void setFocusListener(Runnable listener) {
        // Only gaining focus runs the listener, and setting a new one replaces the previous
        // handler.
        view.setOnFocusChangeListener((field, focused) -> {
            if (focused) {
                listener.run();
            }
        });
    }

    @Override
    public void setError(String error) {
        view.setError(error);
    }

    @Override
    public void focus() {
        view.requestFocus();
    }
}
