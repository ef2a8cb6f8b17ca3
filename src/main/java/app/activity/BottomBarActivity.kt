/*
 * Gives subclasses a bottom bar. It is built on a lazily created BottomBarManager over the
 * layout_holder view, which has one slot for a no-internet bar and one for a progress bar.
 * onCreate creates a ConnectivityBottomPresenter with this activity as its host, and
 * onScreenClosed releases it. showNoInternetBar and hideBottomBar fill and empty the no-internet
 * slot. The progress slot is driven through the ProgressBottomBarController returned by
 * getProgressPresenter.
 */
package app.activity

import android.os.Bundle
import android.view.LayoutInflater
import app.AppComponents
import app.bottombar.BottomBarItem
import bottombar.NoInternetActionHandler
import app.bottombar.ProgressBottomBarController
import com.lanviren.taxi.passenger.widget.bottombar.BottomBarManager
import com.lanviren.taxi.passenger.widget.bottombar.layout.NoInternetBottomBarLayout
import connectivity.ConnectivityBottomPresenter
import framework.Actor
import framework.ChildManager
import contract.ViewContract
import host.BottomBarHost
import java.util.Objects
import app.activity.BaseMvpActivity as ActorActivity
import sa.com.rodud.client.R
import ui.BottomBarPresenter
import ui.ProgressBarView

abstract class BottomBarActivity<TActor : Actor<*>, TChildManager : ChildManager, TCallback : ViewContract.ViewModelType<*>> :
    ActorActivity<TActor, TChildManager, TCallback>(), BottomBarHost {

    /**
     * Built on first access, so layout_holder is looked up then; the content layout must already
     * contain it.
     */
    private val barManager by lazy { BottomBarManager(findViewById(R.id.layout_holder), this) }
    /**
     * Uses the same manager as the no-internet bar, so both bars share one holder view.
     */
    private val progressController by lazy { ProgressBottomBarController(getBottomBarManager()) }
    /**
     * Null until onCreate runs; it is not cleared after release.
     */
    private var connectivityPresenter: BottomBarPresenter? = null

    override fun hideBottomBar() {
        barManager.noInternetSlot.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws NullPointerException if AppComponents.instance is null, before the presenter is
        // built.
        Objects.requireNonNull(AppComponents.instance)
        connectivityPresenter = ConnectivityBottomPresenter(this, this)
    }

    override fun onScreenClosed() {
        super.onScreenClosed()
        // The safe call covers a screen closed before onCreate assigned the presenter.
        connectivityPresenter?.release()
    }

    override fun showNoInternetBar(
        message: String,
        action: String?,
        actionRunnable: Runnable?,
        hiddenRunnable: Runnable?
    ) {
        // An action is built only when both the label and the runnable are given; otherwise no
        // action button is set. This local shadows the action parameter.
        val action = if (action != null && actionRunnable != null) {
            BottomBarManager.Action(action, actionRunnable)
        } else {
            null
        }
        val manager = barManager
        // attachToRoot is false, so the view gets layout params for the parent but is not added to
        // it here.
        val view = LayoutInflater.from(manager.parent.context)
            .inflate(R.layout.no_internet_bottom_bar_layout, manager.parent, false)
        val layout = view as NoInternetBottomBarLayout
        layout.setText(message)
        val item = BottomBarItem(manager.parent, layout, false)
        if (action != null) {
            layout.setAction(action.text, NoInternetActionHandler(manager, item, action))
        }
        // hiddenRunnable may be null and is passed on as is.
        manager.noInternetSlot.show(item, onHidden = hiddenRunnable)
    }

    override fun getPresenter(): BottomBarPresenter? {
        return connectivityPresenter
    }

    override fun getProgressPresenter(): ProgressBarView {
        return progressController
    }

    /**
     * Returns null; the connectivity presenter is built directly in onCreate instead.
     */
    override fun createPresenter(): BottomBarPresenter? {
        return null
    }

    fun getBottomBarManager(): BottomBarManager {
        return barManager
    }
}
