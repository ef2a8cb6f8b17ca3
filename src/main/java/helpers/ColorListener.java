/*
 * The colour is read from the theme provider for this context on every end call rather than
 * stored, so it follows whatever theme is current at that moment. The cancel callback is empty
 * because Android calls onAnimationEnd after onAnimationCancel.
 */
package helpers;

import android.animation.Animator;
import android.content.Context;
import android.widget.TextView;

import theme.ThemeProvider;

/**
 * Ends a text colour animation on the theme's text colour 2, also when it is cancelled.
 */
public final class ColorListener implements Animator.AnimatorListener {
    private final TextView textView;
    private final Context context;

    public ColorListener(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        textView.setTextColor(ThemeProvider.ThemeInstance.provide(context).getTextColors().colorAt(2));
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
