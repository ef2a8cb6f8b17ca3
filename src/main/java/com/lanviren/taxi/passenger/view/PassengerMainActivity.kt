/*
 * Main passenger screen: a map fragment, a side menu, a bottom panel, a horizontal list of places
 * and several buttons, each exposed to the screen logic through a MainScreen getter. The wrappers
 * are resolved lazily and need the layout that onCreate sets. onCreate also pads the drawer and
 * toolbar by the top inset, creates the side menu, hands the my-location button to the map
 * fragment and wires the menu button. onResume schedules a one-shot reveal of the bottom panel
 * while it is visible and not yet marked shown.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import screen.ScreenEvent
import screen.ScreenState
import adapter.DocumentsAdapterFactory
import app.activity.BottomBarActivity
import click.SafeClickListener
import com.lanviren.taxi.android.presentation.TaxiMapFragment
import contract.ViewContract
import drawer.OpenSideMenuAction
import home.MainScreen
import item.ItemWrapper
import java.util.function.Consumer
import lists.ItemSpacing
import lists.RecyclerViewRef
import mainview.BottomPanelReveal
import menu.SideMenu
import map.MapController as TaxiMap
import menu.SideMenuView
import model.ActionSlot
import slot.ButtonSlot
import model.InfoCardSlot
import model.ItemSlot
import slots.ListSlot
import sa.com.rodud.client.R
import screen.ActivityHelper
import views.ButtonRef
import widget.DemoViewRef
import widget.ItemTextRef

class PassengerMainActivity : BottomBarActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<*>>(), MainScreen {
    override fun getDemoModel(): ActionSlot = demoView
    override fun getChooseTimeModel(): ButtonSlot = chooseTimeButton
    override fun getPlacesModel(): ListSlot<ItemWrapper<MainScreen.ItemAction, MainScreen.Place>> = places

    override fun getWalletModel(): ButtonSlot = walletButton
    override fun getDropoffModel(): ButtonSlot = dropoffButton
    override fun getInfoCardModel(): InfoCardSlot = infoCard
    override fun getDeliveryModel(): ButtonSlot = deliveryButton

    /**
     * While false, each onResume that finds the panel visible schedules another reveal.
     */
    var bottomFragmentShown = false

    private val walletButton by lazy { ButtonRef<View>(this, R.id.main_wallet) }
    private val chooseTimeButton by lazy { ButtonRef<View>(this, R.id.main_choose_time) }
    private val infoCard by lazy { InfoCardRef(this, R.id.main_info_card) }
    private val demoView by lazy { DemoViewRef(this, R.id.main_demo_view) }
    private val deliveryButton by lazy { ButtonRef<View>(this, R.id.main_delivery_button) }
    private val dropoffButton by lazy { ButtonRef<View>(this, R.id.main_set_dropoff_button) }

    private val places by lazy {
        RecyclerViewRef<ItemWrapper<MainScreen.ItemAction, MainScreen.Place>>(this, R.id.main_places, ButtonItemAdapterFactory(),
                LinearLayoutManager(this, android.widget.LinearLayout.HORIZONTAL, false),
                true,
                ItemSpacing(resources, R.dimen.size_S, R.dimen.size_L)
        )
    }
    private val bottomFragment by lazy { findViewById<View>(R.id.main_bottom_panel) }
    private val mapFragment by lazy {
        // The map_fragment entry must exist and be a TaxiMapFragment; a missing fragment or
        // another type makes the cast throw.
        supportFragmentManager.findFragmentById(R.id.map_fragment) as TaxiMapFragment
    }
    /**
     * getSideMenu throws if called before onCreate assigns this, or after onCreate returned early
     * while finishing.
     */
    private lateinit var sideMenu: SideMenu

    class ButtonItemAdapterFactory : DocumentsAdapterFactory {
        override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ButtonItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.button_item, parent, false))
        }

        class ButtonItemViewHolder(view: View) : RecyclerView.ViewHolder(view), MainScreen.ItemAction {
            /**
             * The row's text slot points at the button_item view inside the inflated row.
             */
            override val itemModel: ItemSlot = ItemTextViewHolder(view, R.id.button_item)
        }
    }

    class ItemTextViewHolder(view: View, id: Int) : ItemTextRef<TextView>(view, id) {
        /**
         * Every item type maps to view type 0, so all rows share one layout.
         */
        override fun getItemType(type: ItemSlot.ItemType) = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        ActivityHelper.setLayout(this, R.layout.passenger_main)
        // Shift the drawer and the toolbar down by the top inset
        ActivityHelper.observeTopInset(this) {
            findViewById<FrameLayout>(R.id.side_menu_drawer).setPadding(0, it, 0, 0)
            findViewById<View>(R.id.main_toolbar).apply {
                setPadding(paddingLeft, it, paddingRight, paddingBottom)
            }
        }
        sideMenu = SideMenu(this)

        // The map fragment takes over the my-location button from this layout.
        mapFragment.setMyLocationButton(findViewById<ImageView>(R.id.main_my_location))

        findViewById<ImageButton>(R.id.main_open_side_menu).setOnClickListener(SafeClickListener(OpenSideMenuAction(this)))

    }

    override fun openUrl(url: String) {
        ActivityHelper.openUrl(this, url)
    }

    /**
     * Callers get the map through the fragment's withMap rather than holding the fragment.
     */
    override fun subscribeMapEvents(consumer: Consumer<TaxiMap>) =
            mapFragment.withMap(consumer)

    override fun onResume() {
        super.onResume()
        val bottomFragment = bottomFragment
        if (!bottomFragmentShown && bottomFragment.visibility == View.VISIBLE) {
            // The listener runs once, just before the panel's next draw, then removes itself, so
            // the reveal sees the panel's measured size.
            OneShotPreDrawListener.add(bottomFragment, BottomPanelReveal(bottomFragment, bottomFragment, this))
        }
    }

    override fun getSideMenu(): SideMenuView = sideMenu

}
