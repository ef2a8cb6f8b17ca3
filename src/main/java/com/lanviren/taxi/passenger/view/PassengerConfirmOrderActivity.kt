/*
 * Confirm-order screen that binds the ConfirmOrderView slots to views in the
 * passenger_confirm_order layout and forwards map calls to the TaxiMapFragment inside it. onCreate
 * sets the layout first, because every lazy reference looks up its view or fragment on first
 * access. It then pads the toolbar by the top inset, gives the my-location button to the map
 * fragment and links the estimation content's visibility to the pickup pin. onResume can start a
 * peek animation on the details button before its next draw.
 */
package com.lanviren.taxi.passenger.view

import app.activity.ToolbarBackButton as ActionSlot
import app.activity.BottomBarActivity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.updatePadding
import com.lanviren.taxi.design.customviews.AnimatedPinView
import contract.ViewContract
import screen.ActivityHelper
import screen.setLayout as setContentLayout
import kotlin.lazy as uiLazy
import java.util.function.Consumer
import listeners.ContentVisibilityListener
import listeners.DetailsPeekAnimation
import map.MapEvent
import order.ConfirmOrderView
import com.lanviren.taxi.android.presentation.TaxiMapFragment
import views.ButtonRef
import bindings.ClickableRef
import views.TextViewRef
import widget.ViewRef
import sa.com.rodud.client.R
import screen.ScreenEvent
import screen.ScreenState
import widgets.DetailsButton
import com.lanviren.taxi.passenger.view.InfoCardRef as DetailsCard
import mapviews.PinWidget as PickupPin

class PassengerConfirmOrderActivity : BottomBarActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<*>>(),
    ConfirmOrderView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.passenger_confirm_order)
        // The callback receives the inset and applies it as the toolbar's top padding, so the
        // toolbar content clears that inset.
        ActivityHelper.observeTopInset(this) {
            findViewById<View>(R.id.confirm_order_toolbar)
                .let { toolbar ->
                    toolbar.updatePadding(top = it)
                }
        }
        // Reading mapFragment here runs its lazy lookup, which needs the layout set above.
        mapFragment.setMyLocationButton(findViewById<ImageView>(R.id.confirm_order_my_location))
        findViewById<View>(R.id.confirm_order_estimation_content)
            .let { estimateContent ->
                findViewById<AnimatedPinView>(R.id.pickup_location_pin)
                    .setOnContentVisibilityListener(ContentVisibilityListener(estimateContent))
            }
    }

    /**
     * While this is false, each resume with a visible details button schedules the peek animation
     * again.
     */
    var detailsShown = false

    override fun onResume() {
        super.onResume()
        findViewById<View>(R.id.confirm_order_details_button)
            .let { detailsButton ->
                if (!detailsShown && detailsButton.visibility == View.VISIBLE) {
                    // The animation waits for the next pre-draw so the button is already measured
                    // and laid out; the listener removes itself after it runs once.
                    OneShotPreDrawListener.add(detailsButton, DetailsPeekAnimation(detailsButton, this, detailsButton))
                }
            }
    }

    /**
     * Lazy, so the lookup runs after setContentLayout; kotlin.lazy uses its default synchronized
     * mode here.
     */
    private val backButtonRef by uiLazy {
        ActionSlot(ClickableRef(this, R.id.confirm_order_back_button), actionHost)
    }

    override fun getBackButton() = backButtonRef

    private val infoCardRef by uiLazy {
        DetailsCard(this, R.id.confirm_order_info_card)
    }

    override fun getInfoCard() = infoCardRef

    override val firstAddressLine by uiLazy {
        TextViewRef<TextView>(this, R.id.confirm_order_first_address_line)
    }

    override val secondAddressLine by uiLazy {
        TextViewRef<TextView>(this, R.id.confirm_order_second_address_line)
    }

    val mapFragment by uiLazy {
        // The cast throws if no fragment with this id is found, for example when the property is
        // read before the layout is set.
        supportFragmentManager.findFragmentById(R.id.map_fragment) as TaxiMapFragment
    }

    override fun setMapConsumer(consumer: Consumer<MapEvent>) {
        mapFragment.eventConsumer = consumer
    }

    /**
     * Passes the consumer straight to the fragment's withMap and returns its result.
     */
    override fun subscribeMapEvents(consumer: Consumer<map.MapController>) = mapFragment.withMap(consumer)

    override val pickupPin by uiLazy {
        PickupPin(this, R.id.pickup_location_pin)
    }

    override val timeValue by uiLazy {
        TextViewRef<TextView>(this, R.id.confirm_order_time_value)
    }

    override val timeDimension by uiLazy {
        TextViewRef<TextView>(this, R.id.confirm_order_time_dimension)
    }

    override val pickupDetailsButton by uiLazy {
        ButtonRef<View>(this, R.id.confirm_order_pickup_details_button)
    }

    override val detailsButton by uiLazy {
        DetailsButton(this, R.id.confirm_order_details_button)
    }

    override val warningText by uiLazy {
        TextViewRef<TextView>(this, R.id.confirm_order_warning_text)
    }

    override val progressContainer by uiLazy {
        ViewRef<View>(this, R.id.order_creating_progress_container)
    }

    override val progressStatus by uiLazy {
        TextViewRef<TextView>(this, R.id.order_creating_progress_status)
    }

    override val cancelButton by uiLazy {
        ButtonRef<View>(this, R.id.order_creating_progress_cancel_button)
    }
}
