/*
 * Runs the screen that shows the result of a top-up, with an image, a main and a secondary line of
 * text, and a done button. The four view references are built lazily on first getter access and
 * are handed to the view contract as slots. onCreate first sets the layout and then prepares the
 * background view. On API 23 and above it lets the content draw behind the status bar and pads the
 * background down by the bar's height. It then paints the background with a two-colour gradient
 * taken from the theme palette.
 */
package com.lanviren.taxi.passenger.view;

import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.activity.BottomBarActivity;
import kotlin.jvm.functions.Function0;
import graphics.GradientShaderFactory;
import lazy.LazyProperty;
import lazy.SynchronizedLazy;
import contract.ViewContract;
import sa.com.rodud.client.R;
import screen.ScreenEvent;
import screen.ScreenState;
import slot.ButtonSlot;
import slots.ImageSlot;
import slot.TextSlot;
import theme.ThemeProvider;
import topup.CustomerTopUpStatusView;
import screen.ActivityHelper;
import views.ButtonRef;
import views.ImageButtonRef;
import views.TextViewRef;

public final class CustomerTopUpStatusActivity extends BottomBarActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>>
implements CustomerTopUpStatusView {
  
    public CustomerTopUpStatusActivity() {
        super();
        // The image is bound through an ImageButtonRef, but callers only see it as an ImageSlot.
        this.statusImage = new SynchronizedLazy<>(new Function0() {
            @Override
            public final Object invoke() {
                return new ImageButtonRef<>(CustomerTopUpStatusActivity.this, R.id.top_us_status_image);
            }
        });
        this.mainText = new SynchronizedLazy<>(new Function0() {
            @Override
            public final Object invoke() {
                return new TextViewRef<>(CustomerTopUpStatusActivity.this, R.id.top_us_status_main_text);
            }
        });
        this.secondaryText = new SynchronizedLazy<>(new Function0() {
            @Override
            public final Object invoke() {
                return new TextViewRef<>(CustomerTopUpStatusActivity.this, R.id.top_us_status_secondary_text);
            }
        });
        this.doneButton = new SynchronizedLazy<>(new Function0() {
            @Override
            public final Object invoke() {
                return new ButtonRef<>(CustomerTopUpStatusActivity.this, R.id.top_us_status_done_button);
            }
        });
    }

    @Override
    public ImageSlot getStatusImage() {
        return (ImageSlot)this.statusImage.getValue();
    }

    @Override
    public ButtonSlot getDoneButton() {
        return (ButtonSlot)this.doneButton.getValue();
    }

    @Override
    public TextSlot getSecondaryText() {
        return (TextSlot)this.secondaryText.getValue();
    }

    @Override
    public TextSlot getMainText() {
        return (TextSlot)this.mainText.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setContentLayout(this, R.layout.top_up_status);
        // The background is looked up after setContentLayout, because before that call the view
        // does not exist; if the layout lacks this id, the calls below fail on null.
        View backgroundView = findViewById(R.id.top_up_status_background);
        // Lay the background out behind the status bar and pad it by the status bar height
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The two layout flags are ORed into the current visibility so that any flags already
            // set stay in place. The flags let the layout extend under the status bar while
            // keeping its insets stable.
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // getIdentifier returns 0 when the platform dimension is missing, and the padding then
            // falls back to 0. Otherwise the dimension is converted to pixels: a 24dp bar at
            // density 3 gives 72 px of top padding.
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0;
            // Only the top padding is replaced; left, right and bottom keep their layout values.
            backgroundView.setPadding(backgroundView.getPaddingLeft(), statusBarHeight,
                    backgroundView.getPaddingRight(), backgroundView.getPaddingBottom());
        }
        // Palette colours 1 and 2 become the two gradient stops. PaintDrawable asks its
        // ShaderFactory for a shader sized to the drawable's bounds, so the gradient follows the
        // background whenever its size changes, and the RectShape fills the whole area.
        ThemeProvider theme = ThemeProvider.ThemeInstance.provide(this);
        PaintDrawable background = new PaintDrawable();
        background.setShape(new RectShape());
        background.setShaderFactory(new GradientShaderFactory(
                new int[]{theme.getPalette().colorAt(1), theme.getPalette().colorAt(2)}));
        backgroundView.setBackground(background);
    }

    public final LazyProperty statusImage;
    public final LazyProperty mainText;
    public final LazyProperty secondaryText;
    public final LazyProperty doneButton;
   
}
