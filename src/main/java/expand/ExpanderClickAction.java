/*
 * The expanded flag lives in a shared Ref, so other code holding the same Ref sees each toggle. A
 * click flips the flag, sets the content's visibility from the new value, and rotates the arrow to
 * 0 degrees when open and 180 degrees when closed.
 */
package expand;

import android.view.View;

import kotlin.jvm.internal.Ref;

import viewutil.ViewVisibility;

/**
 * Toggles an expandable section: shows or hides its content and turns its arrow up or down.
 */
public final class ExpanderClickAction implements View.OnClickListener {
    private final Ref.BooleanRef expanded;
    private final View content;
    private final View arrow;

    public ExpanderClickAction(Ref.BooleanRef expanded, View content, View arrow) {
        this.expanded = expanded;
        this.content = content;
        this.arrow = arrow;
    }

    @Override
    public void onClick(View view) {
        expanded.element = !expanded.element;
        ViewVisibility.setVisible(content, expanded.element);
        arrow.setRotation(expanded.element ? 0f : 180f);
    }
}
