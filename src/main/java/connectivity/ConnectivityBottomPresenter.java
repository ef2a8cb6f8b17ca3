/*
 * Tracks connectivity for one screen until release. On API 24 and above, the default network
 * callback shows the bar when the network is lost and hides it when one is available, with one
 * posted check for the starting state. Below API 24, each connectivity broadcast runs the full
 * check. barShown ties hiding to an earlier show, and every path reaches the host on the main
 * thread.
 */
package connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import host.BottomBarHost;
import sa.com.rodud.client.R;
import ui.BottomBarPresenter;

/**
 * Shows the no-internet bar while the device has no network and hides it when the network is
 * back. The bar's Retry checks the network again. Network changes come from the default network
 * callback (API 24+) or, below, from the CONNECTIVITY_ACTION broadcast; the first check runs once
 * the screen's creation is done. While connected the screen's bars are not touched.
 */
public final class ConnectivityBottomPresenter implements BottomBarPresenter {
    private final BottomBarHost host;
    private final Context context;
    private final ConnectivityManager connectivityManager;
    /**
     * Network callbacks arrive off the main thread, so they post here, and the host and barShown
     * are touched only on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance serves both the posted first check and the bar's Retry.
     */
    private final Runnable check = this::update;
    private ConnectivityManager.NetworkCallback networkCallback;
    private BroadcastReceiver receiver;
    /** Whether this presenter showed the bar; the bar is hidden only then. */
    private boolean barShown;

    public ConnectivityBottomPresenter(BottomBarHost host, Context context) {
        this.host = host;
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= 24) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // onAvailable hides the bar without rechecking, because an available default
                    // network is taken as connected.
                    mainHandler.post(ConnectivityBottomPresenter.this::hideBar);
                }

                @Override
                public void onLost(Network network) {
                    mainHandler.post(ConnectivityBottomPresenter.this::showBar);
                }
            };
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
            // The check is posted, not run, so it waits until the current main-thread work, such
            // as the screen's creation, is done.
            mainHandler.post(check);
        } else {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    update();
                }
            };
            // The receiver is registered without a handler, so onReceive runs on the main thread
            // and can call update directly.
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void release() {
        // Drops every pending post, such as the first check or a queued show, before
        // unregistering.
        mainHandler.removeCallbacksAndMessages(null);
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    private void update() {
        if (isConnected()) {
            hideBar();
        } else {
            showBar();
        }
    }

    private void hideBar() {
        // Example: the network comes back while a progress bar is up and the no-internet bar was
        // never shown; barShown is false, so the progress bar stays.
        if (barShown) {
            barShown = false;
            host.hideBottomBar();
        }
    }

    private void showBar() {
        // barShown is set on every show, even when the bar is already up, so a single later hide
        // still clears it.
        barShown = true;
        host.showNoInternetBar(context.getString(R.string.no_internet_message),
                context.getString(R.string.no_internet_retry), check, null);
    }

    @SuppressWarnings("deprecation")
    private boolean isConnected() {
        // No active network counts as disconnected. getActiveNetworkInfo is deprecated, which is
        // why the method suppresses the warning.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
