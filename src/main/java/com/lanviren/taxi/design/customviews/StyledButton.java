/*
 * Applies ViewStyles.setup after the superclass has read the XML attributes, so whatever setup
 * sets wins over the same attribute in the layout.
 */
package com.lanviren.taxi.design.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import styling.ViewStyles;

/**
 * A button with the app's button look (see ViewStyles).
 */
public class StyledButton extends AppCompatButton {
    public StyledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewStyles.setup(this);
    }
}
