/*
 * Forms the base of the screen presenters: it keeps the screen's view once attach is called and
 * gives each presenter its own AndroidChildManager for navigation. Subclasses override onAttach to
 * wire the view and onResult to read results.
 */
package screen;

import android.content.Intent;

import com.lanviren.taxi.android.application.AndroidChildManager;

import framework.ChildManager;

/**
 * Base of the screens' presenters: holds the screen's view once attached and the navigator of
 * the screen.
 */
public class Presenter<V> implements ScreenState {
    /**
     * One per presenter, created along with it.
     */
    protected final AndroidChildManager childManager = new AndroidChildManager();
    protected V view;

    @Override
    public ChildManager getChildManager() {
        return childManager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void attach(Object view) {
        // The cast is unchecked, so a view of the wrong type is not caught here but only when a
        // method of V is used on it.
        this.view = (V) view;
        onAttach(this.view);
    }

    /** The screen's view is ready: its layout is set. */
    protected void onAttach(V view) {
    }

    /**
     * Does nothing by default; results are dropped unless a subclass overrides this.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
    }
}
