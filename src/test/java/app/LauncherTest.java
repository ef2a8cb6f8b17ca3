/*
 * Starts the app from its launcher under Robolectric and checks which screen it reaches in three
 * account states: nothing recorded, onboarding seen but nobody signed in, and signed in. Each test
 * sets up the shared account before calling AppRunner.startFromLauncher, because the launcher
 * reads that state when it starts. One test also draws the onboarding screen into a bitmap and
 * compares two pixel colours. This shows that the story line's next step is drawn differently from
 * the track around it.
 */
package app;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.*;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sa.com.rodud.client.R;

/**
 * The launcher routes to the first screen by what the app knows of its user.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void firstStartShowsOnboarding() throws Exception {
        // With no account calls made, the launcher must open onboarding; comparing simple class
        // names keeps the check independent of the screen's package.
        assertEquals("CustomerOnboardingActivity", AppRunner.startFromLauncher().getClass().getSimpleName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onboardingStoryLineShowsTheStepsToCome() throws Exception {
        Activity a = AppRunner.startFromLauncher();
        View root = a.getWindow().getDecorView(), line = a.findViewById(R.id.onboarding_story_line);
        int[] at = new int[2];
        // getLocationInWindow gives the line's top-left corner in window pixels, which is used
        // below to shift the whole window drawing.
        line.getLocationInWindow(at);
        // The story line's own area of the screen, where its last step, still to come, meets the track above it.
        Bitmap b = Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        // Translating by minus the line's position makes the decor view draw with the line's
        // corner at (0, 0), so only the line's rectangle lands in the bitmap; without it the
        // bitmap would hold the window's top-left area.
        canvas.translate(-at[0], -at[1]);
        root.draw(canvas);
        // Both samples come from the same column, two pixels in from the right edge: one at
        // mid-height on the last step, one on the top row around it.
        int x = line.getWidth() - 2, step = b.getPixel(x, line.getHeight() / 2), around = b.getPixel(x, 0);
        // Sums the absolute red, green and blue differences and needs more than 60 out of a
        // possible 765; for example, differences of 30, 20 and 15 give 65 and pass.
        assertTrue(Math.abs(Color.red(step) - Color.red(around)) + Math.abs(Color.green(step) - Color.green(around))
                + Math.abs(Color.blue(step) - Color.blue(around)) > 60);
    }

    @Test
    public void nobodySignedInShowsSignIn() throws Exception {
        // Marking onboarding as seen without signing in moves the launcher past onboarding to
        // sign-in.
        AppComponents.instance.account.setOnboardingSeen();
        assertEquals("PassengerAuthActivity", AppRunner.startFromLauncher().getClass().getSimpleName());
    }

    @Test
    public void signedInShowsMainScreen() throws Exception {
        AppComponents.instance.account.setOnboardingSeen();
        AppComponents.instance.account.signIn("+966500000001");
        assertEquals("PassengerMainActivity", AppRunner.startFromLauncher().getClass().getSimpleName());
    }
}
