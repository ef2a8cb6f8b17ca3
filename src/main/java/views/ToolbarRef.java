/*
 * Adapts the AppCompat toolbar with the id screen_toolbar to the toolbar and value slots. setValue
 * sets the title, clicks come from the navigation icon, and visibility and enabled state go to the
 * toolbar itself.
 */
package views;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.function.Consumer;

import sa.com.rodud.client.R;
import slots.ToolbarSlot;
import slots.ValueSlot;

/**
 * The screen's toolbar (id screen_toolbar): its value is the title, a click on its navigation
 * button goes to the listener.
 */
public class ToolbarRef implements ToolbarSlot, ValueSlot<String> {
    public final Toolbar toolbar;

    public ToolbarRef(Activity activity) {
        // The toolbar is looked up only once, here, so the activity's content must already hold it
        // when this runs.
        this.toolbar = activity.findViewById(R.id.screen_toolbar);
    }

    @Override
    public void setValue(String title) {
        toolbar.setTitle(title);
    }

    /** The user cannot change a title, so the listener is never called. */
    @Override
    public void setValueListener(Consumer<String> listener) {
    }

    @Override
    public void setClickListener(Runnable listener) {
        // Only the navigation icon is wired; null removes its listener.
        toolbar.setNavigationOnClickListener(listener == null ? null : clicked -> listener.run());
    }

    @Override
    public void setVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        toolbar.setEnabled(enabled);
    }
}
