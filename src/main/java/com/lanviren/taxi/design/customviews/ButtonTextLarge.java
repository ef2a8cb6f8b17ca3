package com.lanviren.taxi.design.customviews;

import android.content.Context;
import android.util.AttributeSet;

import ng.ThemeColors;

import og.StyledButton;

import p0.TextStyler;

import rm.Intrinsics;

import sa.com.rodud.client.R;

public final class ButtonTextLarge extends StyledButton {
    public ButtonTextLarge(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The style is applied first, so the theme text colour set below replaces any colour the
        // style carries.
        TextStyler.applyStyle(this, R.style.text_03_H3);
        ThemeColors.Companion themeColors = ThemeColors.companion;
        Context viewContext = getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
        setTextColor(themeColors.getTextColor(viewContext));
    }
}
