/*
 * Shows one image with a back button in a toolbar. Both are lazily built refs returned through
 * ViewImageView. onCreate sets the layout, pads the toolbar by the top inset it observes and makes
 * the status bar translucent.
 */
package com.lanviren.taxi.passenger.view;

import android.os.Bundle;
import android.view.View;

import app.activity.BottomBarActivity;
import app.activity.ToolbarBackButton;
import bindings.ClickableRef;
import views.ImageButtonRef;
import contract.ViewContract;
import screen.ActivityHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ui.StatusBar;
import kotlin.Lazy;
import lazy.SynchronizedLazyImpl;
import kotlin.Unit;
import sa.com.rodud.client.R;
import screen.ScreenEvent;
import screen.ScreenState;
import slots.ClickableSlot;
import slots.ImageSlot;
import viewimage.ViewImageView;

public final class PassengerViewImageActivity extends BottomBarActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements ViewImageView {

    /**
     * ToolbarBackButton combines the click ref with getActionHost. Because this runs lazily, the
     * action host is fetched only on the first getBackButton call.
     */
    public final Lazy<ClickableSlot> backButton = new SynchronizedLazyImpl<>(new Function0<ToolbarBackButton>() {
        @Override
        public ToolbarBackButton invoke() {
            return new ToolbarBackButton(new ClickableRef(PassengerViewImageActivity.this, R.id.view_image_back_button),
                    getActionHost());
        }
    });
    public final Lazy<ImageSlot> imageView = new SynchronizedLazyImpl<>(new Function0<ImageButtonRef<View>>() {
        @Override
        public ImageButtonRef<View> invoke() {
            return new ImageButtonRef<>(PassengerViewImageActivity.this, R.id.view_image_image);
        }
    });

    @Override
    public ClickableSlot getBackButton() {
        return backButton.getValue();
    }

    @Override
    public ImageSlot getImageView() {
        return imageView.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHelper.setLayout(this, R.layout.passenger_viewimage);

        // Each reported top inset becomes the toolbar's top padding while the other three paddings
        // stay as they are; for example, an inset of 63 sets the top padding to 63. The callback
        // looks the toolbar up by id, so setLayout has to come before this.
        ActivityHelper.observeTopInset(this, new Function1() {
            @Override
            public Object invoke(Object arg) {
                int top = ((Number) arg).intValue();
                View view = findViewById(R.id.view_image_toolbar);
                view.setPadding(
                        view.getPaddingLeft(),
                        top,
                        view.getPaddingRight(),
                        view.getPaddingBottom()
                );
                return Unit.INSTANCE;
            }
        });

        StatusBar.setTranslucent(this, true);
    }
}
