/*
 * A switch whose track is a rounded rectangle colored from the theme's state color list, inset by
 * padding so it sits inside the switch bounds. The thumb is tinted from the theme's thumb color
 * list, and any on/off text is hidden.
 */
package com.lanviren.taxi.design.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Objects;

import theme.ThemeColors;

import kotlin.jvm.internal.Intrinsics;

import sa.com.rodud.client.R;

public final class Switch extends SwitchCompat {
    public Switch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float dimension = getResources().getDimension(R.dimen.switch_corner_radius);
        // GradientDrawable corner radii come as eight values, an x and y pair for each of the four
        // corners, and all are set to the same radius here.
        float[] radii = new float[8];
        for (int i = 0; i < 8; i++) {
            radii[i] = dimension;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(radii);
        ThemeColors.Companion themeColors = ThemeColors.companion;
        Context trackContext = getContext();
        Intrinsics.checkNotNullExpressionValue(trackContext, "context");
        Objects.requireNonNull(themeColors);
        Intrinsics.checkNotNullParameter(trackContext, "ctx");
        ColorStateList trackColorList = themeColors.colors.switchTrackColors(trackContext);
        // A ColorStateList fill is available on GradientDrawable only from API 21. Older devices
        // get the list's default color, so their track does not change color by state.
        if (Build.VERSION.SDK_INT >= 21) {
            gradientDrawable.setColor(trackColorList);
        } else {
            gradientDrawable.setColor(trackColorList.getDefaultColor());
        }
        LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{gradientDrawable});
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.switch_track_vertical_padding);
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.switch_track_horizontal_padding);
        // The single layer is inset by the horizontal padding on left and right and by the
        // vertical padding on top and bottom, which makes the track smaller than the switch's
        // bounds.
        layerDrawable.setLayerInset(0, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setSwitchMinWidth(getResources().getDimensionPixelSize(R.dimen.switch_min_width));
        setTrackDrawable(layerDrawable);
        setShowText(false);
        Context thumbContext = getContext();
        Intrinsics.checkNotNullExpressionValue(thumbContext, "context");
        Objects.requireNonNull(themeColors);
        Intrinsics.checkNotNullParameter(thumbContext, "ctx");
        setThumbTintList(themeColors.colors.switchThumbColors(thumbContext));
        // The empty on/off text, together with setShowText(false), keeps any label from appearing
        // on the thumb or track.
        setTextOn("");
        setTextOff("");
    }
}
