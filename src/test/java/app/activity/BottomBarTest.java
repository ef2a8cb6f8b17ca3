/*
 * Checks the bottom bars that the image screen places in its layout_holder. One is a no-internet
 * bar that follows the network and whose retry button checks it again; the other is a progress bar
 * driven through the screen's progress presenter. network fakes a connectivity change both in the
 * active network info and in every registered network callback, then idles the main looper so
 * posted updates reach the views. bar looks a bar up by type among the holder's direct children
 * and returns null when there is none.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanviren.taxi.passenger.view.PassengerViewImageActivity;
import com.lanviren.taxi.passenger.widget.bottombar.layout.NoInternetBottomBarLayout;
import com.lanviren.taxi.passenger.widget.bottombar.layout.ProgressBottomBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import sa.com.rodud.client.R;

@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {
    /**
     * JUnit creates a new test instance per test, so each test gets a freshly set up screen from
     * this field.
     */
    private final PassengerViewImageActivity screen = Robolectric.buildActivity(PassengerViewImageActivity.class).setup().get();
    private final ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * Only direct children of layout_holder are searched, so a bar nested deeper would count as
     * absent.
     */
    private <T> T bar(Class<T> type) {
        ViewGroup holder = screen.findViewById(R.id.layout_holder);
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (type.isInstance(holder.getChildAt(i))) {
                return type.cast(holder.getChildAt(i));
            }
        }
        return null;
    }

    private void network(boolean connected) {
        // Null active network info means offline; online is a connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // Both the polled state and the callbacks change, so the screen sees the switch whether it
        // asks for the active network or listens for callbacks.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (connected) {
                callback.onAvailable(null);
            } else {
                callback.onLost(null);
            }
        }
        // Callbacks may post work to the main thread; idling runs that work before the test
        // inspects the holder.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noInternetBarFollowsTheNetworkAndItsRetryChecksAgain() {
        network(false);
        NoInternetBottomBarLayout bar = bar(NoInternetBottomBarLayout.class);
        assertNotNull(bar);
        assertEquals("No internet connection", ((TextView) bar.findViewById(R.id.no_internet_text)).getText().toString());

        // Only the active network info changes here and no callback fires, so the bar can go away
        // only because the retry button checks the state again.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        bar.findViewById(R.id.no_internet_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(bar(NoInternetBottomBarLayout.class));

        // Going offline and back online through callbacks shows that the bar also follows live
        // network changes, not only the retry.
        network(false);
        assertNotNull(bar(NoInternetBottomBarLayout.class));
        network(true);
        assertNull(bar(NoInternetBottomBarLayout.class));
    }

    @Test
    public void progressBarShowsItsTextAndHidesOnNull() {
        screen.getProgressPresenter().showProgress("Looking for a driver", 0, false);
        ProgressBottomBarLayout bar = bar(ProgressBottomBarLayout.class);
        assertEquals("Looking for a driver", ((TextView) bar.findViewById(R.id.progress_bottom_bar_text)).getText().toString());
        // Null text hides the bar: it is removed from the holder rather than left empty.
        screen.getProgressPresenter().showProgress(null, 0, false);
        assertNull(bar(ProgressBottomBarLayout.class));
    }
}
