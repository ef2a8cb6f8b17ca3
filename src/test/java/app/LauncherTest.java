package app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher routes to the first screen by what the app knows of its user.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void firstStartShowsOnboarding() throws Exception {
        assertEquals("CustomerOnboardingActivity", AppRunner.startFromLauncher().getClass().getSimpleName());
    }

    @Test
    public void nobodySignedInShowsSignIn() throws Exception {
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
