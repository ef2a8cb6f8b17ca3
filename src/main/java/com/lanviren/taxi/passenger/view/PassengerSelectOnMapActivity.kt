/*
 * Screen for choosing a location on the map, built on BottomBarActivity. It hands SelectOnMapView
 * lazily created wrappers over views in the passenger_select_on_map layout: the confirm button,
 * pin, two address lines, back button and info card. These resolve their ids on first use, so they
 * work only after onCreate has set that layout. onCreate also pads the toolbar by the top inset
 * and gives the my-location image to the map fragment. onResume plays a one-shot pre-draw action
 * on the confirm button while animationDone is false. Map-ready consumers are forwarded to the
 * TaxiMapFragment.
 */
package com.lanviren.taxi.passenger.view

import app.activity.ToolbarBackButton as BackButton
import app.activity.BottomBarActivity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import animation.ConfirmButtonPreDrawAction
import contract.SelectOnMapView
import contract.ViewContract
import screen.ActivityHelper
import java.util.function.Consumer
import map.MapController
import com.lanviren.taxi.passenger.view.InfoCardRef as InfoCardWidget
import mapviews.PinWidget
import pins.MapPin
import com.lanviren.taxi.android.presentation.TaxiMapFragment
import sa.com.rodud.client.R
import screen.ScreenState
import selectonmap.SelectOnMapChildManager
import slots.ToolbarSlot as BackButtonView
import slot.ButtonSlot as ButtonView
import model.InfoCardSlot as InfoCardView
import slot.TextSlot as TextLine
import androidx.core.view.OneShotPreDrawListener as PreDrawListeners
import views.ButtonRef as ButtonWidget
import views.TextViewRef as TextWidget
import bindings.ClickableRef as ViewWidget

class PassengerSelectOnMapActivity :
    BottomBarActivity<ScreenState, SelectOnMapChildManager, ViewContract.ViewModelType<*>>(),
    SelectOnMapView {

    /**
     * Wraps the back button view together with the activity's action host.
     */
    private val backButtonController by lazy {
        BackButton(ViewWidget(this, R.id.select_on_map_back_button), getActionHost())
    }

    private val infoCardWidget by lazy {
        InfoCardWidget(this, R.id.select_on_map_info_card)
    }

    private val firstAddressLineWidget by lazy {
        TextWidget<TextView>(this, R.id.select_on_map_first_address_line)
    }

    private val secondAddressLineWidget by lazy {
        TextWidget<TextView>(this, R.id.select_on_map_second_address_line)
    }

    private val pinWidget by lazy {
        PinWidget(this, R.id.select_on_map_pin)
    }

    private val confirmButtonWidget by lazy {
        ButtonWidget<Button>(this, R.id.select_on_map_confirm_button)
    }

    /**
     * The cast fails if map_fragment is missing or is not a TaxiMapFragment.
     */
    private val taxiMapFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.map_fragment) as TaxiMapFragment
    }

    override fun getConfirmButton(): ButtonView = confirmButtonWidget

    override fun getPinView(): MapPin = pinWidget

    override fun getFirstAddressLine(): TextLine = firstAddressLineWidget

    override fun getSecondAddressLine(): TextLine = secondAddressLineWidget

    override fun getBackButton(): BackButtonView = backButtonController

    override fun onResume() {
        super.onResume()
        val selectButton = findViewById<View>(R.id.select_on_map_confirm_button)
        // The action runs only while the flag is false and the button is visible. A
        // OneShotPreDrawListener removes itself after the first pre-draw, so each resume adds at
        // most one pending run.
        if (!animationDone && selectButton.visibility == View.VISIBLE) {
            PreDrawListeners.add(selectButton, ConfirmButtonPreDrawAction(selectButton, this, selectButton))
        }
    }

    /**
     * Public so other code can mark the confirm-button animation as done.
     */
    @JvmField
    var animationDone = false

    override fun getInfoCard(): InfoCardView = infoCardWidget

    fun getMapFragment() = taxiMapFragment

    override fun addMapReadyListener(consumer: Consumer<MapController>) {
        // The consumer receives the MapController through the fragment's withMap rather than being
        // called here.
        getMapFragment().withMap(consumer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any widget or findViewById use, since all of them look up ids in this
        // layout.
        ActivityHelper.setContentLayout(this, R.layout.passenger_select_on_map)
        // Keep the toolbar below the top inset
        ActivityHelper.observeTopInset(this) {
            val toolbar = findViewById<View>(R.id.select_on_map_toolbar)
            toolbar.setPadding(toolbar.paddingLeft, it, toolbar.paddingRight, toolbar.paddingBottom)
        }

        // Requires both the layout and the map fragment to be in place, so it runs last.
        getMapFragment().setMyLocationButton(findViewById<ImageView>(R.id.select_on_map_my_location))
    }
}
