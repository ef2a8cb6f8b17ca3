/*
 * Finds its message view and button after inflation. setText replaces the message; setAction sets
 * the button's text and listener and makes the button visible.
 */
package com.lanviren.taxi.passenger.widget.bottombar.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import sa.com.rodud.client.R;

/**
 * The no-internet bar (layout no_internet_bottom_bar_layout): a message and an optional action
 * button, hidden until an action is set.
 */
public final class NoInternetBottomBarLayout extends LinearLayout {
    private TextView textView;
    private Button actionButton;

    public NoInternetBottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The children exist only once inflation finishes, so setText and setAction must come
        // after this; before that the fields are still null.
        super.onFinishInflate();
        textView = findViewById(R.id.no_internet_text);
        actionButton = findViewById(R.id.no_internet_action);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setAction(String text, View.OnClickListener listener) {
        actionButton.setText(text);
        actionButton.setOnClickListener(listener);
        // Nothing in this class hides the button again, so it stays visible after the first
        // setAction.
        actionButton.setVisibility(View.VISIBLE);
    }
}
