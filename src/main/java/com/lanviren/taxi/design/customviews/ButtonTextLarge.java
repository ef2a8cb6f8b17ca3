/*
 * A button that, after the parent constructor runs, switches its text to the large heading
 * appearance and then applies the theme's text color, so the theme color set last wins over any
 * color the appearance carries.
 */
package com.lanviren.taxi.design.customviews;

import android.content.Context;
import android.util.AttributeSet;

import theme.ThemeColors;

import com.lanviren.taxi.design.customviews.StyledButton;

import androidx.core.widget.TextViewCompat;

import kotlin.jvm.internal.Intrinsics;

import sa.com.rodud.client.R;

public final class ButtonTextLarge extends StyledButton {
    public ButtonTextLarge(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TextViewCompat.setTextAppearance(this, R.style.text_03_H3);
        ThemeColors.Companion themeColors = ThemeColors.companion;
        Context viewContext = getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
        setTextColor(ThemeColors.textColor(viewContext));
    }
}
