/*
 * Builds the passenger trip screen: it sets the layout, shifts the toolbar, SOS button and side
 * menu drawer down by the top inset, and hands each screen part to the PassengerTripView contract
 * through getters backed by lazily created element wrappers. The nested TripInfoView wraps the
 * bottom sheet and holds the driver, tips, add-card and destination sections and the operations
 * list, so the first getter that reaches any of them creates the whole sheet. TripStatusView shows
 * a status block inside the sheet, colors its text by status type and slides it out before hiding
 * it. The sheet keeps its peek height and the map's bottom padding in step with that block's
 * height, and the nested factories inflate rows for the status messages, tip chips and trip
 * operations lists.
 */
package com.lanviren.taxi.passenger.view

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backgrounds.StatusBackgroundElement
import item.ItemWrapper as BoundItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import drawer.OpenSideMenuAction as SideMenuButtonListener
import com.lanviren.taxi.android.presentation.TaxiMapFragment
import contracts.PassengerTripView
import background.Backgrounds as ChipBackgrounds
import slot.ButtonSlot as ClickableElement
import slots.ImageSlot as ImageElement
import slots.ListSlot as ListElement
import elements.StyledElement
import slot.TextSlot as TextElement
import slot.ViewSlot as VisibleElement
import adapter.ItemAdapterFactory as SimpleViewHolderFactory
import adapter.DocumentsAdapterFactory as ViewHolderFactory
import holders.ButtonItemView
import java.util.function.Consumer
import item.StopItem as ListItem
import lists.ItemSpacing
import lists.RecyclerViewRef as RecyclerListElement
import lists.ListRef as SimpleRecyclerListElement
import map.MapController
import menu.SideMenu
import navigation.Screen
import sa.com.rodud.client.R
import app.activity.BaseMvpActivity as BaseScreenActivity
import menu.SideMenuView as SideMenuElement
import theme.ThemeColors as ButtonColors
import theme.ThemeProvider
import trip.TripConfig
import trip.TripModel
import viewutil.ViewVisibility as ViewUtils
import screen.ActivityHelper as ActivityUtils
import utils.AnimationCallbacks
import utils.LazyUtils
import views.ButtonRef as ButtonViewElement
import views.ImageButtonRef as ImageViewElement
import views.TextViewRef as TextViewElement
import widget.ViewRef as ViewElement

/**
 * Each getter below resolves its wrapper on first use, so callers must wait until onCreate has set
 * the layout, because the wrappers look up views by id.
 */
class PassengerTripActivity : BaseScreenActivity<TripModel, TripConfig, Screen.Params<*>>(), PassengerTripView {

    /**
     * NONE mode adds no locking, so the first read and every later read are expected on the same
     * thread, which for view lookups is the UI thread.
     */
    val sosButton = lazy(LazyThreadSafetyMode.NONE) { SosButtonRef(this, R.id.sos_button) }
    val orderProgressContainer =
        LazyUtils.unsafeLazy { ViewElement<View>(this, R.id.order_creating_progress_container) }
    val orderProgressStatus =
        LazyUtils.unsafeLazy { TextViewElement<TextView>(this, R.id.order_creating_progress_status) }
    val orderProgressCancelButton =
        LazyUtils.unsafeLazy { ButtonViewElement<Button>(this, R.id.order_creating_progress_cancel_button) }
    val tripStatusSection =
        LazyUtils.unsafeLazy { TripStatusView(this, R.id.trip_info_status_container) }
    /**
     * Creating the sheet also resolves mapFragmentView and sideMenuButton, because both are passed
     * into the TripInfoView constructor.
     */
    val tripSheet =
        LazyUtils.unsafeLazy {
            TripInfoView(
                this,
                R.id.trip_info_container,
                mapFragmentView,
                sideMenuButton.value
            )
        }
    /**
     * These four sections come from tripInfoSheetView, so the first read of any of them builds the
     * whole TripInfoView.
     */
    val driverSection = LazyUtils.unsafeLazy { tripInfoSheetView.driverInfo }
    val tipsSection = LazyUtils.unsafeLazy { tripInfoSheetView.tipsInfo }
    val addCardSection = LazyUtils.unsafeLazy { tripInfoSheetView.addCardInfo }
    val destinationSection = LazyUtils.unsafeLazy { tripInfoSheetView.destinationInfo }
    val sideMenuButton =
        LazyUtils.unsafeLazy { findViewById<ImageButton>(R.id.trip_info_side_menu_button) }
    /**
     * The cast throws if R.id.map_fragment does not hold a TaxiMapFragment, including when no
     * fragment is found.
     */
    val mapFragment =
        LazyUtils.unsafeLazy { supportFragmentManager.findFragmentById(R.id.map_fragment) as TaxiMapFragment }
    /**
     * Assigned in onCreate; calling getSideMenu before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sideMenu: SideMenu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setLayout(this, R.layout.passenger_trip)
        // The layout's own top margin is read once, before any inset arrives, so each inset
        // callback sets the margin to base plus inset instead of adding the inset again. With a
        // base of 16 px and an inset of 24 px the margin becomes 40 px, and a repeated 24 px inset
        // still gives 40 px.
        val sosTopMargin = (findViewById<View>(R.id.sos_button).layoutParams as ViewGroup.MarginLayoutParams).topMargin
        ActivityUtils.observeTopInset(this) {
            // Toolbar and drawer take the inset as top padding, while the SOS button takes it as
            // extra margin.
            findViewById<View>(R.id.trip_toolbar).updatePadding(top = it)
            val sosButtonView = findViewById<View>(R.id.sos_button)
            val params = sosButtonView.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = sosTopMargin + it
            sosButtonView.layoutParams = params
            findViewById<FrameLayout>(R.id.side_menu_drawer).setPadding(0, it, 0, 0)
        }
        sideMenu = SideMenu(this)
        // The listener gets the activity itself, which the drawer action needs to open the menu.
        sideMenuButton.value.setOnClickListener(SideMenuButtonListener(this))
        // This read of mapFragmentView forces the map fragment lookup here in onCreate, after the
        // layout exists.
        mapFragmentView.setMyLocationButton(findViewById<ImageView>(R.id.trip_info_my_location))
    }

    /**
     * Shorthand getters that unwrap the lazies above; each one creates its target on first read.
     */
    val destinationSectionView: DestinationView get() = destinationSection.value
    val driverSectionView: DriverInfoView get() = driverSection.value
    val mapFragmentView: TaxiMapFragment get() = mapFragment.value
    val tipsSectionView: TipsInfoView get() = tipsSection.value
    val tripInfoSheetView: TripInfoView get() = tripSheet.value
    val statusSectionView: TripStatusView get() = tripStatusSection.value

    /**
     * The consumer is passed straight to the map fragment, which decides when it receives the
     * MapController.
     */
    override fun observeMapEvents(consumer: Consumer<MapController>) {
        mapFragmentView.withMap(consumer)
    }

    /**
     * The contract getters below return the same wrapper objects on every call; lines that read
     * via destinationSection.value or destinationSectionView reach the same instance.
     */
    override fun getAddCardSection(): VisibleElement = addCardSection.value
    override fun getAddCardButton(): ClickableElement = addCardSection.value.addCardButton
    override fun getDestinationSection(): VisibleElement = destinationSectionView
    override fun getDestinationSubtitle(): TextElement = destinationSection.value.destinationSubtitle
    override fun getDestinationTitle(): TextElement = destinationSectionView.destinationTitle
    override fun getDriverAvatar(): ImageElement = driverSectionView.avatar
    override fun getDriverCallButton(): ClickableElement = driverSectionView.callButton
    override fun getDriverCarColor(): TextElement = driverSectionView.carColor
    override fun getDriverCarModel(): TextElement = driverSectionView.carModel
    override fun getDriverCarNumber(): TextElement = driverSectionView.carNumber
    override fun getDriverCompanyName(): TextElement = driverSectionView.companyName
    override fun getDriverMessageButton(): ClickableElement = driverSectionView.messageButton
    override fun getDriverName(): TextElement = driverSectionView.driverName
    override fun getDriverRating(): TextElement = driverSectionView.rating
    override fun getDriverSection(): VisibleElement = driverSectionView
    override fun getChangeTipsButton(): ClickableElement = tipsSectionView.changeTipsButton
    override fun getOrderProgressCancelButton(): ClickableElement = orderProgressCancelButton.value
    override fun getOrderProgressContainer(): VisibleElement = orderProgressContainer.value
    override fun getOrderProgressStatus(): TextElement = orderProgressStatus.value
    override fun getSosButton(): ClickableElement = sosButton.value
    override fun getTipsChips(): ListElement<*> = tipsSectionView.chips
    override fun getTipsSection(): VisibleElement = tipsSectionView
    override fun getTipsSubtitle(): TextElement = tipsSectionView.subtitle
    override fun getTipsTitle(): TextElement = tipsSectionView.title
    override fun getTripInfoSheet(): VisibleElement = tripInfoSheetView

    /**
     * The list is built at TripInfoView.operations with exactly this element type, so the cast
     * matches; it is unchecked only because generic types are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getTripOperations(): ListElement<BoundItem<PassengerTripView.OperationItem, ListItem>> =
        tripInfoSheetView.operations.value as ListElement<BoundItem<PassengerTripView.OperationItem, ListItem>>
    override fun getTripStatusBackground(): StyledElement = statusSectionView.background

    /**
     * messageList is itself a lazy, so the first call creates both the status view and its list.
     */
    override fun getTripStatusMessages(): ListElement<*> = tripStatusSection.value.messageList.value

    override fun getTripStatusSubtitle(): TextElement = statusSectionView.subtitleText

    override fun getTripStatusTitle(): TextElement = statusSectionView.titleText

    override fun getStatusSection(): VisibleElement = tripStatusSection.value
    override fun getSideMenu(): SideMenuElement = sideMenu

    /**
     * Trip status shown above the trip bottom sheet.
     */
    class TripStatusView(activity: Activity, id: Int) :
        ViewElement<View>(activity, id) {
        /**
         * One animation instance is created here and reused for every hide.
         */
        val slideAnimation: Animation = StatusAnimation(view)
        val titleView: TextView = view.findViewById(R.id.trip_info_status_title)
        val subtitleView: TextView = view.findViewById(R.id.trip_info_status_subtitle)
        val background = StatusBackgroundElement(view, R.id.trip_info_status_background)
        val titleText = TextViewElement<TextView>(titleView)
        val subtitleText = TextViewElement<TextView>(subtitleView)
        /**
         * Built on first access, so the messages list is only looked up once the presenter asks
         * for it.
         */
        val messageList = lazy {
            SimpleRecyclerListElement<Any>(
                activity,
                R.id.trip_info_status_messages_list,
                ButtonItemFactory(),
                0,
                dimensions = ItemSpacing(view.resources, R.dimen.size_S, R.dimen.size_L)
            )
        }

        /**
         * The color is picked by ordinal: 0 takes the palette entry at index 6, 1 the accent color
         * and 2 the muted color. Any other ordinal throws NoWhenBranchMatchedException, so a new
         * status type needs its own branch here.
         */
        init {
            // Title and subtitle take the color that matches the status type
            background.onTypeChanged = { type: PassengerTripView.StatusType ->
                val colors = ThemeProvider.ThemeInstance.provide(view.context)
                val color = when (type.ordinal) {
                    0 -> colors.palette.colorAt(6)
                    1 -> colors.accentColor()
                    2 -> colors.mutedColor()
                    else -> throw NoWhenBranchMatchedException()
                }
                titleView.setTextColor(color)
                subtitleView.setTextColor(color)
            }
        }

        /**
         * Showing is immediate. Hiding only starts the slide, and the view is hidden by the
         * animation's listener when it finishes.
         */
        override fun setVisible(visible: Boolean) {
            if (visible) {
                // Clearing a running slide first keeps an unfinished hide from hiding the view
                // right after it was shown again.
                view.clearAnimation()
                ViewUtils.setVisible(view, true)
            } else {
                view.startAnimation(slideAnimation)
            }
        }

        /**
         * Slides the view down by its own height. For a 120 px view, the matrix moves it 60 px
         * once interpolatedTime reaches 0.5, and 120 px at the end.
         */
        class StatusAnimation(view: View) : Animation() {
            var distance = 0

            override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
                transformation?.matrix?.setTranslate(
                    0f,
                    distance.toFloat() * interpolatedTime
                )
            }

            override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
                super.initialize(width, height, parentWidth, parentHeight)
                // The distance is taken here because the view's measured height is only known when
                // the animation is initialized, not at construction.
                distance = height
            }

            init {
                // The listener's second callback hides the view, which completes a hide started by
                // setVisible(false).
                setAnimationListener(AnimationCallbacks({}, { ViewUtils.setVisible(view, false) }))
                // The accelerating curve makes the slide start slowly and speed up over its 500
                // ms.
                interpolator = AccelerateInterpolator()
                duration = 500
            }
        }
    }

    /**
     * sideMenu receives the activity's side menu button, which setExpanded shows or hides along
     * with the sheet.
     */
    class TripInfoView(
        activity: Activity,
        id: Int,
        val taxiMapFragment: TaxiMapFragment,
        val sideMenu: View
    ) : ViewElement<View>(activity, id) {
        /**
         * The status container is looked up inside the sheet view; it is only read for its
         * visibility and height.
         */
        val tripStatusView: View = view.findViewById(R.id.trip_info_status_container)
        val arrow: ImageView = view.findViewById(R.id.trip_info_arrow)
        /**
         * BottomSheetBehavior.from throws if the view's layout params do not carry a
         * BottomSheetBehavior.
         */
        val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(view)
        val driverInfo = DriverInfoView(view, R.id.trip_info_driver_container)
        val tipsInfo = TipsInfoView(view, R.id.trip_info_tips_info_container)
        val addCardInfo = AddCardView(view, R.id.trip_info_add_card_container)
        val destinationInfo = DestinationView(view, R.id.trip_info_destination_container)
        /**
         * Built on first access, so the operations list exists only once the presenter asks for
         * it.
         */
        val operations = lazy {
            RecyclerListElement<BoundItem<PassengerTripView.OperationItem, ListItem>>(
                view,
                R.id.passenger_trip_info_operations,
                OperationItemFactory()
            )
        }

        /**
         * Kept as fields so removeCallbacks can cancel the exact runnable instances that were
         * posted.
         */
        val collapseSheet = Runnable { setExpanded(false) }
        val expandSheet = Runnable { setExpanded(true) }

        val swipeUpDrawable: Drawable =
            ContextCompat.getDrawable(activity, R.drawable.ic_swipe_up)!!
        val swipeDownDrawable: Drawable =
            ContextCompat.getDrawable(activity, R.drawable.ic_swipe_down)!!

        init {
            // Any layout change of the sheet, such as the status text wrapping to more lines,
            // recomputes the peek height.
            view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updatePeekHeight() }
            bottomSheetBehavior.setBottomSheetCallback(TripSheetCallback(this))
        }

        /**
         * Visibility changes at once, but the sheet state change is posted to run after the
         * pending layout pass. Pending runnables are removed first, so a quick show then hide
         * leaves only the last request to run.
         */
        override fun setVisible(visible: Boolean) {
            ViewUtils.setVisible(view, visible)

            with(view) {
                removeCallbacks(collapseSheet)
                removeCallbacks(expandSheet)
                post(if (visible) expandSheet else collapseSheet)
            }
        }

        /**
         * Expanded means not hideable and collapsed to its peek height. Collapsing makes it
         * hideable and hidden, and hideable is set first because the behavior only accepts
         * STATE_HIDDEN while hideable. The side menu button is visible only while the sheet is
         * expanded.
         */
        fun setExpanded(expanded: Boolean) {
            bottomSheetBehavior.setHideable(!expanded)
            bottomSheetBehavior.setState(if (expanded) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HIDDEN)
            updatePeekHeight()
            ViewUtils.setVisible(sideMenu, expanded)
        }

        // The visible status block above the sheet is added to the peek height and to the map's bottom padding
        fun updatePeekHeight() {
            // The status block counts only when it and the sheet are both visible: its height plus
            // its bottom margin, or 0 otherwise.
            val statusHeight =
                when {
                    tripStatusView.isVisible && view.isVisible ->
                        with(tripStatusView) {
                            val params = layoutParams as? ViewGroup.MarginLayoutParams
                            height + (params?.bottomMargin ?: 0)
                        }

                    else -> 0
                }

            // With a peek dimension of 200 px and a visible 120 px status block with a 16 px
            // bottom margin, the peek height is 336 px.
            val defaultPeekHeight =
                view.resources.getDimensionPixelOffset(R.dimen.trip_bottom_sheet_peek_height) + statusHeight
            // A hidden sheet gets a peek height of 0, yet the map padding below is still set to
            // the full default value.
            bottomSheetBehavior.setPeekHeight(if (view.isVisible) defaultPeekHeight else 0)
            taxiMapFragment.setMapPadding(0, 0, 0, defaultPeekHeight)
        }
    }

    /**
     * Wraps the driver's views found under the given container. rating is typed as
     * TextViewElement, so getDriverRating hands out the DriverRatingElement through that type.
     */
    class DriverInfoView(view: View, id: Int) : ViewElement<View>(view, id) {
        val carModel = TextViewElement<TextView>(view, R.id.trip_info_driver_car_model)
        val carColor = TextViewElement<TextView>(view, R.id.trip_info_driver_car_color)
        val carNumber = TextViewElement<TextView>(view, R.id.trip_info_driver_car_number)
        val avatar = ImageViewElement<ImageView>(view, R.id.trip_info_driver_avatar)
        val rating: TextViewElement<TextView> = DriverRatingElement(view, R.id.trip_info_driver_rating)
        val callButton = ButtonViewElement<Button>(view, R.id.trip_info_call)
        val messageButton = ButtonViewElement<Button>(view, R.id.trip_info_message)
        val driverName = TextViewElement<TextView>(view, R.id.trip_info_driver_name)
        val companyName = TextViewElement<TextView>(view, R.id.trip_info_company_name)
    }

    class TipsInfoView(view: View, id: Int) : ViewElement<View>(view, id) {
        val title = TextViewElement<TextView>(view, R.id.trip_info_tips_info_title)
        val subtitle = TextViewElement<TextView>(view, R.id.trip_info_tips_info_subtitle)
        val changeTipsButton = ButtonViewElement<TextView>(view, R.id.trip_info_tips_info_change_tips)
        /**
         * Tip chips scroll horizontally, and each row is created by TipItemFactory.
         */
        val chips = RecyclerListElement<BoundItem<PassengerTripView.TipItem, ListItem>>(
            view,
            R.id.trip_info_tips_info_chips,
            TipItemFactory(),
            LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false),
            spacing = ItemSpacing(view.resources, R.dimen.size_S, R.dimen.size_L)
        )

        /**
         * viewType is ignored, so every tip row uses the same layout. The cast requires the root
         * of R.layout.tip_item to be a Button, or it throws ClassCastException.
         */
        class TipItemFactory : ViewHolderFactory {
            override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.tip_item, parent, false)
                return TipViewHolder(view as Button)
            }

        }

        /**
         * The wrappers are created only when the contract first reads label or tipButton.
         * View.findViewById also matches the button itself if it carries R.id.tip_button.
         */
        class TipViewHolder(button: Button) : RecyclerView.ViewHolder(button), PassengerTripView.TipItem {
            val tipLabel = lazy { TextViewElement<TextView>(button.findViewById<TextView>(R.id.tip_button)) }
            override val label: TextElement get() = tipLabel.value

            val tipAction = lazy { TipButtonElement(button) }
            override val tipButton: VisibleElement get() = tipAction.value

            /**
             * Runs once per holder, so recycled rows keep the rounded background and text color
             * without reapplying them on bind.
             */
            init {
                button.background = ChipBackgrounds.rounded(button.context)
                button.setTextColor(ButtonColors.textColor(button.context))
            }
        }
    }

    class AddCardView(view: View, id: Int) : ViewElement<View>(view, id) {
        val addCardButton = ButtonViewElement<Button>(view, R.id.trip_info_add_card_button)
    }

    class DestinationView(view: View, id: Int) : ViewElement<View>(view, id) {
        val destinationTitle = TextViewElement<TextView>(view, R.id.trip_info_destination_title)
        val destinationSubtitle = TextViewElement<TextView>(view, R.id.trip_info_destination_subtitle)
    }

    /**
     * Rows for the status messages list; this factory takes no view type, so all rows share
     * R.layout.button_item.
     */
    class ButtonItemFactory : SimpleViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return ButtonViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.button_item, parent, false)
            )
        }

        class ButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ButtonItemView {
            init {
                itemView.findViewById<View>(R.id.button_item)
            }

            /**
             * Each call creates a new wrapper around the same R.id.button_item view.
             */
            override fun getLabel(): TextElement = TextViewElement<TextView>(itemView, R.id.button_item)
        }
    }

    /**
     * viewType is ignored, so every operation row inflates the same layout.
     */
    class OperationItemFactory : ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return OperationViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.passenger_trip_info_operation_item, parent, false)
            )
        }
    }

    /**
     * Title and hint wrappers are created on first read and then reused for the holder's lifetime,
     * including when the row is recycled.
     */
    class OperationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        PassengerTripView.OperationItem {
        val titleHolder = lazy { TextViewElement<TextView>(itemView, R.id.trip_info_operation_title) }
        val hintHolder = lazy { OperationHintElement(itemView, R.id.trip_info_operation_hint) }

        override val titleView: TextElement get() = titleHolder.value
        override val hintView: TextElement get() = hintHolder.value
    }
}
