/*
 * An onboarding screen that exposes its text, image, buttons and step indicator to the onboarding
 * view interface. Each view is looked up only on its first getter call, through a synchronized
 * lazy holder, and the same wrapper is returned after that. onCreate must set the layout before
 * any getter or progress call, because the lookups search the activity's current content. onCreate
 * also draws the background behind the status bar on API 23+, pads it by the status bar height and
 * fills it with a two-color shader from the theme palette. setProgress and setStepsCount pass
 * their values straight to the StoryLineView.
 */
package com.lanviren.taxi.passenger.view;

import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import contract.ViewContract;

import com.lanviren.taxi.design.customviews.StoryLineView;

import views.ButtonRef;
import views.ImageButtonRef;
import views.TextViewRef;

import slot.ButtonSlot;
import slots.ImageSlot;
import slot.TextSlot;

import app.activity.BottomBarActivity;
import kotlin.jvm.internal.Lambda;
import lazy.SynchronizedLazy;
import lazy.LazyProperty;


import theme.ThemeProvider;

import graphics.GradientShaderFactory;

import kotlin.jvm.functions.Function0;

import screen.ActivityHelper;

import kotlin.jvm.internal.Intrinsics;

import sa.com.rodud.client.R;

import onboarding.OnboardingView;

import screen.ScreenEvent;
import screen.ScreenState;

public final class CustomerOnboardingActivity extends BottomBarActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<?>> implements OnboardingView {
    /**
     * Each holder runs its initializer once on the first getValue() and then caches the result.
     */
    public final LazyProperty imageLazy;
    public final LazyProperty mainTextLazy;
    public final LazyProperty nextButtonLazy;
    public final LazyProperty previousButtonLazy;
    public final LazyProperty secondaryTextLazy;
    public final LazyProperty storyLineViewLazy;

    public CustomerOnboardingActivity() {
        // Each local class is a zero-argument function (the super(0) arity) whose invoke builds
        // the wrapper for one view id of the onboarding layout.
        final class MainTextInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new TextViewRef<>(CustomerOnboardingActivity.this, R.id.onboarding_main_text);
            }

            public MainTextInitializer() {
                super(0);
            }
        }
        MainTextInitializer mainTextInitializer = new MainTextInitializer();
        Intrinsics.checkNotNullParameter(mainTextInitializer, "initializer");
        Intrinsics.checkNotNullParameter(mainTextInitializer, "initializer");
        this.mainTextLazy = new SynchronizedLazy<>(mainTextInitializer);
        final class SecondaryTextInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new TextViewRef<>(CustomerOnboardingActivity.this, R.id.onboarding_secondary_text);
            }

            public SecondaryTextInitializer() {
                super(0);
            }
        }
        SecondaryTextInitializer secondaryTextInitializer = new SecondaryTextInitializer();
        Intrinsics.checkNotNullParameter(secondaryTextInitializer, "initializer");
        Intrinsics.checkNotNullParameter(secondaryTextInitializer, "initializer");
        this.secondaryTextLazy = new SynchronizedLazy<>(secondaryTextInitializer);
        final class ImageInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ImageButtonRef<>(CustomerOnboardingActivity.this, R.id.onboarding_image);
            }

            public ImageInitializer() {
                super(0);
            }
        }
        ImageInitializer imageInitializer = new ImageInitializer();
        Intrinsics.checkNotNullParameter(imageInitializer, "initializer");
        Intrinsics.checkNotNullParameter(imageInitializer, "initializer");
        this.imageLazy = new SynchronizedLazy<>(imageInitializer);
        final class NextButtonInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ButtonRef<>(CustomerOnboardingActivity.this, R.id.onboarding_next_button);
            }

            public NextButtonInitializer() {
                super(0);
            }
        }
        NextButtonInitializer nextButtonInitializer = new NextButtonInitializer();
        Intrinsics.checkNotNullParameter(nextButtonInitializer, "initializer");
        Intrinsics.checkNotNullParameter(nextButtonInitializer, "initializer");
        this.nextButtonLazy = new SynchronizedLazy<>(nextButtonInitializer);
        final class PreviousButtonInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new ButtonRef<>(CustomerOnboardingActivity.this, R.id.onboarding_previous_button);
            }

            public PreviousButtonInitializer() {
                super(0);
            }
        }
        PreviousButtonInitializer previousButtonInitializer = new PreviousButtonInitializer();
        Intrinsics.checkNotNullParameter(previousButtonInitializer, "initializer");
        Intrinsics.checkNotNullParameter(previousButtonInitializer, "initializer");
        this.previousButtonLazy = new SynchronizedLazy<>(previousButtonInitializer);
        final class StoryLineViewInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Unlike the other views, the story line is kept as the raw view, cast from
                // findViewById, because setProgress writes its fields directly.
                return (StoryLineView) CustomerOnboardingActivity.this.findViewById(R.id.onboarding_story_line);
            }

            public StoryLineViewInitializer() {
                super(0);
            }
        }
        StoryLineViewInitializer storyLineViewInitializer = new StoryLineViewInitializer();
        Intrinsics.checkNotNullParameter(storyLineViewInitializer, "initializer");
        Intrinsics.checkNotNullParameter(storyLineViewInitializer, "initializer");
        this.storyLineViewLazy = new SynchronizedLazy<>(storyLineViewInitializer);
    }

    /**
     * The first call builds the ButtonRef, and later calls return that same cached instance.
     */
    @Override
    public ButtonSlot getPreviousButton() {
        return (ButtonSlot) this.previousButtonLazy.getValue();
    }

    @Override
    public ButtonSlot getNextButton() {
        return (ButtonSlot) this.nextButtonLazy.getValue();
    }

    @Override
    public TextSlot getSecondaryText() {
        return (TextSlot) this.secondaryTextLazy.getValue();
    }

    @Override
    public TextSlot getMainText() {
        return (TextSlot) this.mainTextLazy.getValue();
    }

    @Override
    public ImageSlot getImage() {
        return (ImageSlot) this.imageLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must come before any getter or setter that resolves a lazy view, since those look
        // up ids in this layout.
        ActivityHelper.setLayout(this, R.layout.onboarding);
        View backgroundView = findViewById(R.id.onboarding_background);
        Intrinsics.checkNotNullParameter(this, "<this>");
        // Draw behind the status bar and pad the background by the status bar height.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = getWindow().getDecorView();
            // OR-ing them keeps any flags that are already set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // The platform status_bar_height dimension is looked up by name. An identifier of 0
            // means it was not found, and the top padding then becomes 0.
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int dimensionPixelSize = identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0;
            Intrinsics.checkNotNullExpressionValue(backgroundView, "backgroundView");
            // Only the top padding is replaced. The left, right and bottom padding keep their
            // current values.
            backgroundView.setPadding(backgroundView.getPaddingLeft(), dimensionPixelSize, backgroundView.getPaddingRight(), backgroundView.getPaddingBottom());
        }
        Intrinsics.checkNotNullParameter(this, "ctx");
        ThemeProvider theme = ThemeProvider.ThemeInstance.provide(this);
        PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());
        // The PaintDrawable asks the shader factory for a new shader sized to its bounds whenever
        // they change, so the two palette colors always span the whole background.
        paintDrawable.setShaderFactory(new GradientShaderFactory(new int[]{theme.getPalette().colorAt(1), theme.getPalette().colorAt(2)}));
        backgroundView.setBackground(paintDrawable);
    }

    /**
     * Both fields are written without clamping and then redrawn. A step at or past the step count
     * makes the view draw nothing.
     */
    @Override
    public void setProgress(int step, float progress) {
        StoryLineView storyLineView = (StoryLineView) this.storyLineViewLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(storyLineView, "<get-storyLineView>(...)");
        storyLineView.currentStep = step;
        storyLineView.progress = progress;
        storyLineView.invalidate();
    }

    /**
     * StoryLineView.setStepsCount invalidates the view itself, so no extra redraw is needed here.
     */
    @Override
    public void setStepsCount(int count) {
        Object value = this.storyLineViewLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-storyLineView>(...)");
        ((StoryLineView) value).setStepsCount(count);
    }
}
