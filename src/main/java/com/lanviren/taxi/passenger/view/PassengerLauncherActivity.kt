/*
 * Runs the launcher screen: it builds a LauncherDelegate before the base onCreate, then styles the
 * status bar, sets the layout, shows the app version, tints the progress bar, starts install
 * tracking when a key is configured and runs StartupTask on a new thread. Later lifecycle
 * callbacks all go through the delegate and the binding of its activity. onPostResume requests the
 * security provider asynchronously. onResume replaces a dead binding when in lock task mode and
 * then calls proceed. A successful result for request 1024 also calls proceed. onDestroy releases
 * the binding and clears the running flag only when the activity is really finishing.
 */
package com.lanviren.taxi.passenger.view

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import screen.ScreenEvent
import screen.ScreenState
import analytics.AppsFlyerTracker
import androidx.core.graphics.drawable.DrawableCompat
import app.activity.BottomBarActivity
import build.AppVersion
import callbacks.ActivityCallbacks
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.security.ProviderInstaller
import com.lanviren.taxi.android.application.AndroidChildManager
import com.lanviren.taxi.android.presentation.ActivityBinding
import com.lanviren.taxi.android.presentation.LauncherDelegate
import com.lanviren.taxi.android.presentation.ProviderInstallCallback
import launch.LaunchConfig
import preferences.PreferenceStore
import sa.com.rodud.client.R
import startup.StartupTask
import text.StringUtils
import screen.ActivityHelper
import ui.StatusBar

class PassengerLauncherActivity<TActor : ScreenState, TChildManager : ScreenEvent, TCallback : ActivityCallbacks.Callback<*>> :
        BottomBarActivity<TActor, TChildManager, TCallback>(), ActivityCallbacks {
    lateinit var launcherDelegate: LauncherDelegate<TActor, TChildManager, TCallback>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate; every other callback here reads this lateinit property, and
        // reading it unset throws.
        launcherDelegate = LauncherDelegate(this, LaunchConfig.LAUNCHER, R.layout.launcher)
        super.onCreate(savedInstanceState)
        val delegate = launcherDelegate
        val activity = delegate.activity
        // Light status bar icons exist only from API 23; an unresolved attribute leaves data at 0,
        // which gives dark icons.
        if (Build.VERSION.SDK_INT >= 23) {
            val value = TypedValue()
            activity.theme.resolveAttribute(R.attr.launcher_status_bar_light_icons, value, true)
            StatusBar.setLightIcons(activity, value.data != 0)
        }
        // Views are set up only when not finishing, but tracking and the startup thread below run
        // either way.
        if (!activity.isFinishing) {
            // The child manager needs the activity that currently hosts it
            (activity.binding.actor.childManager as AndroidChildManager).activity = activity
            ActivityHelper.setLayout(activity, delegate.layoutId)
            val versionView: View = activity.findViewById(R.id.launcher_text_version)
            (versionView as TextView).text = AppVersion.current.versionName
            val progressBar = activity.findViewById<ProgressBar>(R.id.progress_bar)
            // The progress bar is optional; when present its spinner takes the colour resolved
            // from launcher_progress_text_color.
            if (progressBar != null) {
                val value = TypedValue()
                activity.theme.resolveAttribute(R.attr.launcher_progress_text_color, value, true)
                val color = value.data
                // Wrapping lets DrawableCompat apply the tint on older APIs; the unwrapped
                // drawable is set back on the bar.
                val drawable = DrawableCompat.wrap(progressBar.indeterminateDrawable)
                DrawableCompat.setTint(drawable, color)
                progressBar.indeterminateDrawable = DrawableCompat.unwrap(drawable)
            }
        }
        val apiKey: String = activity.getString(R.string.appsflyer_api_key)
        val application: Application = activity.application
        val applicationContext: Context = activity.applicationContext
        // Tracking starts only when StringUtils reports the configured key as non-empty;
        // AppsFlyerTracker.enabled is set to match.
        if (!StringUtils.isEmpty(apiKey)) {
            AppsFlyerTracker.enabled = true
            AppsFlyerLib.getInstance().init(apiKey, null, applicationContext)
            AppsFlyerLib.getInstance().start(application)
            val preferences: SharedPreferences = PreferenceStore.getDefault(applicationContext)
            // The flag defaults to true, so the first run logs "First launch" once and stores
            // false; every run logs a session start.
            if (preferences.getBoolean("appsflyer_first_launch_storage_tag", true)) {
                AppsFlyerLib.getInstance().logEvent(applicationContext, "First launch", null)
                preferences.edit().putBoolean("appsflyer_first_launch_storage_tag", false).apply()
            }
            AppsFlyerLib.getInstance().logEvent(applicationContext, "Launch session started", null)
        }
        // StartupTask runs off the main thread on a plain Thread; each onCreate starts another
        // one.
        Thread(StartupTask(activity.applicationContext)).start()
    }

    override fun onPostResume() {
        super.onPostResume()
        val delegate = launcherDelegate
        // The callback receives the delegate, so the outcome of the provider install is handled
        // there.
        ProviderInstaller.installIfNeededAsync(delegate.activity, ProviderInstallCallback(delegate))
    }

    override fun onResume() {
        super.onResume()
        val delegate = launcherDelegate
        // Recovery runs only when the binding is detached or its session is finished, and the
        // activity is not finishing.
        if ((!delegate.activity.binding.isAttached() || delegate.activity.binding.requireSession().isFinished())
                && !delegate.activity.isFinishing) {
            val manager = delegate.activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val sdk = Build.VERSION.SDK_INT
            var inLockTaskMode = false
            // From API 23 any state other than NONE counts as lock task mode; API 21 and 22 use
            // the older boolean; below 21 it stays false.
            if (sdk >= 23) {
                if (manager.lockTaskModeState != ActivityManager.LOCK_TASK_MODE_NONE) {
                    inLockTaskMode = true
                }
            } else if (sdk >= 21) {
                inLockTaskMode = manager.isInLockTaskMode
            }
            val activity = delegate.activity
            if (inLockTaskMode) {
                // Drop the stale binding and attach a fresh one to this activity
                activity.binding.release()
                val oldBinding = delegate.activity.binding
                val session = oldBinding.session
                // The old binding is unlinked from its session so the session stops notifying it,
                // then a new binding is made for this activity and bound with no saved state.
                if (session != null) {
                    oldBinding.callback = null
                    oldBinding.actor = null
                    session.listeners.remove(oldBinding)
                    oldBinding.session = null
                }
                val host = delegate.activity
                delegate.activity.binding = ActivityBinding(host)
                host.binding.bind(host, null)
            } else {
                activity.logger.warn("Unknown state of application. LauncherActivity is resumed but has no any active callback.")
            }
        }
        // Called on every resume, whether or not a binding was replaced.
        delegate.proceed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val delegate = launcherDelegate
        // Other request codes and unsuccessful results go only to the base class.
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            delegate.proceed()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        val delegate = launcherDelegate
        // Released on every destroy, recreation included; running is cleared only when the
        // activity is truly finishing.
        delegate.activity.binding.release()
        if (delegate.activity.isFinishing) {
            delegate.running = false
        }
        super.onDestroy()
    }

    // A missing intent is replaced by an empty one
    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent ?: Intent(), requestCode)
    }
}
