/*
 * Finds its text view once inflation finishes; setText then replaces the text beside the
 * indicator.
 */
package com.lanviren.taxi.passenger.widget.bottombar.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import sa.com.rodud.client.R;

/**
 * The progress bar at a screen's bottom (layout progress_bottom_bar_layout): a spinning progress
 * indicator beside a text.
 */
public final class ProgressBottomBarLayout extends LinearLayout {
    private TextView textView;

    public ProgressBottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookup happens here because the children are added only when inflation ends; a
        // setText call before this finds a null field.
        textView = findViewById(R.id.progress_bottom_bar_text);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
