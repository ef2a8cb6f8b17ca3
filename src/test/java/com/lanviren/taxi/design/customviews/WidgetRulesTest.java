/*
 * Checks three custom views without a screen. IconTextButton shows its gap view only when both
 * text and icon are set, and it takes the enabled attribute. StoryLineView's drawing is captured
 * by a Canvas subclass that records each line's start and end x, and the active ones separately.
 * ProgressPlaceholder runs its animator only while it is attached to a window. The story-line test
 * sets currentStep and progress and compares activePaint directly, so it depends on those fields
 * staying reachable from this package.
 */
package com.lanviren.taxi.design.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import sa.com.rodud.client.R;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private final android.content.Context context = RuntimeEnvironment.getApplication();

    @Test
    public void iconTextButtonShowsTheGapOnlyBetweenTextAndIcon() {
        IconTextButton both = new IconTextButton(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Pay")
                .addAttribute(R.attr.itb_icon, "@drawable/ic_tick").build());
        // Text and icon are both set, so the gap shows; clearing the text hides it.
        assertEquals(View.VISIBLE, both.getSpace().getVisibility());
        both.setText("");
        assertEquals(View.GONE, both.getSpace().getVisibility());

        IconTextButton textOnly = new IconTextButton(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Pay")
                .addAttribute(android.R.attr.enabled, "false").build());
        // There is no icon attribute here, so the gap stays hidden even with text.
        assertEquals(View.GONE, textOnly.getSpace().getVisibility());
        assertFalse(textOnly.isEnabled());
    }

    @Test
    public void storyLineFillsDoneStepsAndTheCurrentOneUpToItsProgress() {
        StoryLineView line = new StoryLineView(context, Robolectric.buildAttributeSet().build());
        line.setStepsCount(3);
        line.currentStep = 1;
        line.progress = 0.5f;
        List<float[]> active = new ArrayList<>();
        List<float[]> all = new ArrayList<>();
        // The stub canvas reports a 302 by 10 surface and only records lines, so nothing is
        // rendered.
        Canvas canvas = new Canvas() {
            @Override
            public int getWidth() {
                return 302;
            }

            @Override
            public int getHeight() {
                return 10;
            }

            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                all.add(new float[]{startX, stopX});
                if (paint == line.activePaint) {
                    active.add(new float[]{startX, stopX});
                }
            }
        };
        line.onDraw(canvas);
        // Three segments of 100 with gaps of 2dp (1 px here at mdpi): the first is done, the second half filled.
        assertEquals(4, all.size());
        assertEquals(2, active.size());
        assertEquals(0f, active.get(0)[0], 0.01f);
        // With segments 100 wide, a progress of 0.5 fills 50 from the second segment's start,
        // within half a pixel.
        assertEquals(active.get(1)[0] + 50f, active.get(1)[1], 0.5f);

        all.clear();
        // A current step equal to the step count draws no line at all.
        line.currentStep = 3;
        line.onDraw(canvas);
        assertEquals(0, all.size());
    }

    @Test
    public void progressPlaceholderHidesAndStopsItsLoopOffTheWindow() {
        ViewGroup content = Robolectric.setupActivity(android.app.Activity.class).findViewById(android.R.id.content);
        ProgressPlaceholder placeholder = new ProgressPlaceholder(context, null);
        content.addView(placeholder);
        // Adding the placeholder to an activity's content view attaches it to a window, which
        // starts the animator.
        assertTrue(placeholder.animator.isStarted());
        placeholder.setVisibility(View.GONE);
        assertEquals(View.GONE, placeholder.getVisibility());
        // Made visible again before removal, so the stopped animator checked below comes from
        // detaching alone.
        placeholder.setVisibility(View.VISIBLE);
        content.removeView(placeholder);
        assertFalse(placeholder.animator.isStarted());
        content.addView(placeholder);
        assertTrue(placeholder.animator.isStarted());
    }
}
