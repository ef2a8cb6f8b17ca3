/*
 * Shows a horizontally paged list of wallet cards and a vertical list of wallet actions, binding
 * their views to the WalletView slots through lazily built list and view references. When a drag
 * or fling of the wallet list ends, SnapScrollListener uses the net horizontal movement to pick
 * the card to settle on and hands that position to CenterSmoothScroller, which animates the
 * scroll. Item factories map view types to holders. The holders take their backgrounds and colors
 * from the current theme when they are created and share one cached corner radius.
 */
package com.lanviren.taxi.passenger.view

import app.activity.BaseMvpActivity
import adapter.DocumentsAdapterFactory
import bindings.ClickableRef
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import contract.ViewContract
import lists.ItemSpacing as SpacingDecoration
import dividers.ButtonConfig
import dividers.DividerStyle
import drawables.GradientBuilder
import item.ItemWrapper
import itemviews.NewWalletItemView
import lists.RecyclerViewRef
import item.StopItem
import views.ButtonRef
import views.ImageButtonRef
import views.TextViewRef
import sa.com.rodud.client.R
import screen.ScreenEvent
import screen.ScreenState
import screen.setLayout
import dimens.CornerRadiusCache
import graphics.GradientShaderFactory
import slots.ListSlot
import slot.TextSlot
import theming.StateColorBuilder
import theme.ThemeProvider
import wallet.WalletView
import kotlin.math.max

class CustomerWalletActivity : BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<*>>(), WalletView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(R.layout.wallet)
        // The snap logic lives in this scroll listener, so the list must already be in the layout
        // set just above.
        findViewById<RecyclerView>(R.id.wallet_wallet_list).addOnScrollListener(SnapScrollListener())
    }

    /**
     * Adds up horizontal movement while the list moves and, once the list is idle, smooth-scrolls
     * to a chosen card; each instance keeps state for one list.
     */
    class SnapScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Net horizontal pixels scrolled since the last idle state: positive dx values add to it
         * and negative ones subtract.
         */
        var scrollX = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return
            }
            // A negative net movement in LTR, or a positive one in RTL, selects the 0.75 threshold
            // below; any other case, including no movement at all, selects 0.25.
            val itemScrolledForward = if (recyclerView.layoutDirection == View.LAYOUT_DIRECTION_LTR)
                (scrollX < 0)
            else
                (scrollX > 0)
            // Reset before snapping so the next gesture starts from zero; the snap scroll's own
            // movement is added afterwards and is checked again when that scroll goes idle.
            scrollX = 0
            val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
            val displacement = IntArray(2)
            // Stays 0, the first adapter position, if no visible child passes the test below.
            var targetPosition = 0
            for (index in 0 until recyclerView.childCount) {
                val view: View = layoutManager.getChildAt(index)!!
                // With a 400 px card the offset is 100 px at 0.25 and 300 px at 0.75. A card whose
                // start edge is at -150 fails with 100 (sum -50) but is chosen with 300 (sum 150),
                // so the larger threshold keeps a card that is up to three quarters off screen.
                val offset = (view.width * (if (itemScrolledForward) 0.75f else 0.25f)).toInt()
                view.getLocationInWindow(displacement)
                if (recyclerView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    // locationInWindow returns location of left start so shift it so that it becomes the end
                    displacement[0] = recyclerView.width - displacement[0] - view.width
                }
                // The first child in layout order whose start edge plus offset lies past the start
                // of the window becomes the target.
                if (displacement[0] + offset > 0) {
                    // The first child's adapter position plus the loop index gives this child's
                    // adapter position.
                    targetPosition = recyclerView.getChildAdapterPosition(layoutManager.getChildAt(0)!!) + index
                    break
                }
            }
            val slideToChildScroller = CenterSmoothScroller(recyclerView)
            slideToChildScroller.targetPosition = targetPosition
            layoutManager.startSmoothScroll(slideToChildScroller)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollX += dx
        }
    }

    /**
     * Aligns the target card to the list's leading edge in either direction, moves at a fixed pace
     * and has a minimum duration.
     */
    class CenterSmoothScroller(val recyclerView: RecyclerView) : LinearSmoothScroller(recyclerView.context) {

        /**
         * Uses the same size_L dimension that walletList sets as its horizontal padding.
         */
        val sideOffset = recyclerView.context.resources.getDimensionPixelOffset(R.dimen.size_L)

        /**
         * Start in LTR and end in RTL are both the leading edge of the list.
         */
        override fun getHorizontalSnapPreference(): Int {
            return if (recyclerView.layoutDirection == View.LAYOUT_DIRECTION_LTR)
                SNAP_TO_START
            else
                SNAP_TO_END
        }

        /**
         * A null view counts as the first item. The sign of the added offset follows the layout
         * direction, so every other card stops sideOffset pixels inside the leading edge instead
         * of flush with it.
         */
        override fun calculateDxToMakeVisible(view: View?, snapPreference: Int): Int {
            val isFirst = view == null || recyclerView.getChildAdapterPosition(view) == 0
            val isLtr = recyclerView.layoutDirection == View.LAYOUT_DIRECTION_LTR
            // Every item but the first is shifted by the side offset in the layout direction
            return super.calculateDxToMakeVisible(view, snapPreference) +
                    if (isFirst) 0 else if (isLtr) sideOffset else -sideOffset
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // Milliseconds per pixel: at 480 dpi this is about 0.21 ms, so a 1000 px scroll takes
            // about 208 ms. The !! throws if no metrics are passed.
            return 100f / displayMetrics!!.densityDpi
        }

        override fun calculateTimeForScrolling(dx: Int): Int {
            // A nonzero duration is raised to at least 150 ms, so 40 becomes 150 and 300 stays
            // 300. Zero stays zero, so no animation runs when nothing has to move.
            return super.calculateTimeForScrolling(dx).let { if (it != 0) max(150, it) else 0 }
        }
    }

    override val walletTitle: TextSlot by lazy {
        TextViewRef<TextView>(this, R.id.wallet_title)
    }

    /**
     * The spacing decoration gets size_S and size_L, and the padding set below reuses size_L.
     */
    override val walletList: ListSlot<ItemWrapper<NewWalletItemView, WalletView.ItemType>> by lazy {
        RecyclerViewRef<ItemWrapper<NewWalletItemView, WalletView.ItemType>>(this, R.id.wallet_wallet_list,
            WalletItemFactory(), LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false), false,
            resources
                .run {
                    SpacingDecoration(this, R.dimen.size_S, R.dimen.size_L)
                }).apply {
            horizontalPadding = resources.getDimensionPixelOffset(R.dimen.size_L)
        }
    }

    class WalletItemFactory : DocumentsAdapterFactory {
        override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // viewType is used as an index into ItemType.values(), so a value outside that range
            // throws.
            return when (WalletView.ItemType.values()[viewType]) {
                WalletView.ItemType.WALLET -> {
                    WalletItemHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.wallet_wallet_item, parent, false)
                    )
                }
                WalletView.ItemType.NEW_WALLET -> {
                    NewWalletItemHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.wallet_wallet_new_item, parent, false)
                    )
                }
            }
        }
    }

    /**
     * Binds the views of one wallet card; statusText is not an interface member and is exposed
     * only through status().
     */
    class WalletItemHolder(view: View) : RecyclerView.ViewHolder(view), WalletView.WalletItem {

        override val merchant = TextViewRef<TextView>(view, R.id.wallet_item_merchant)

        override val statusIcon = ImageButtonRef<ImageView>(view, R.id.wallet_item_status_icon)

        val statusText = TextViewRef<TextView>(view, R.id.wallet_item_status)

        override val balance = TextViewRef<TextView>(view, R.id.wallet_item_balance)

        override val topUpButton =
            IconTextButtonHolder(view, R.id.wallet_item_top_up, R.id.wallet_item_top_up_icon, R.id.wallet_item_top_up_text)

        override val transferButton =
            IconTextButtonHolder(view, R.id.wallet_item_transfer, R.id.wallet_item_transfer_icon, R.id.wallet_item_transfer_text)

        override val shareButton =
            IconTextButtonHolder(view, R.id.wallet_item_share, R.id.wallet_item_share_icon, R.id.wallet_item_share_text)

        override fun status(): TextSlot = statusText

    }

    class NewWalletItemHolder(view: View) : RecyclerView.ViewHolder(view), NewWalletItemView {

        val icon: View = view.findViewById(R.id.wallet_new_item_icon)

        val text: View = view.findViewById(R.id.wallet_new_item_text)

        /**
         * Gives the card a rounded background painted with a two-color gradient taken from the
         * theme.
         */
        init {
            val context = view.context
            val theme = ThemeProvider.ThemeInstance.provide(context)
            val drawable = PaintDrawable()
            // RoundRectShape takes eight values, an x and a y radius for each of the four corners,
            // and all of them get the same radius.
            val radiuses = FloatArray(8)
            (0 until 8).forEach { index ->
                radiuses[index] = CornerRadiusCache.cornerRadius
                    ?: context.resources.getDimension(R.dimen.card_corner_radius).also {
                        // The first holder to find the cache empty reads the dimension once and
                        // stores it; later holders, including IconTextButtonHolder, reuse the
                        // stored value.
                        CornerRadiusCache.cornerRadius = it
                    }
            }
            drawable.shape = RoundRectShape(radiuses, null, null)
            drawable.shaderFactory = GradientShaderFactory(
                intArrayOf(
                    theme.colors.colorAt(6),
                    theme.colors.colorAt(5),
                )
            )
            view.background = drawable
        }
    }

    /**
     * Wraps one button of a wallet card; its icon and label are looked up in the card view that is
     * passed in.
     */
    class IconTextButtonHolder(view: View, buttonRes: Int, iconRes: Int, textRes: Int) :
        ButtonRef<View>(view, buttonRes) {

        val icon: ImageView = view.findViewById(iconRes)

        val text: TextView = view.findViewById(textRes)

        init {
            val context = view.context
            // Rounded accent fill that uses the same cached corner radius as NewWalletItemHolder.
            val backgroundBuilder = GradientBuilder().apply {
                setColor(ThemeProvider.ThemeInstance.provide(context).accents().colorAt(2))
                val radiuses = FloatArray(8)
                (0 until 8).forEach { index ->
                    radiuses[index] = CornerRadiusCache.cornerRadius
                        ?: context.resources.getDimension(R.dimen.card_corner_radius).also {
                            CornerRadiusCache.cornerRadius = it
                        }
                }
                setCornerRadii(radiuses)
            }
            this.view.background = backgroundBuilder.drawable
            // The icon tint and the label color share the accent entry added with false and differ
            // only in the second entry.
            ImageViewCompat.setImageTintList(icon, StateColorBuilder().apply {
                add(ThemeProvider.ThemeInstance.provide(view.context).accents().colorAt(1), false)
                add(ThemeProvider.ThemeInstance.provide(view.context).accents().colorAt(4))
            }.build())
            text.setTextColor(StateColorBuilder().apply {
                add(ThemeProvider.ThemeInstance.provide(view.context).accents().colorAt(1), false)
                add(ThemeProvider.ThemeInstance.provide(view.context).primaryTextColor)
            }.build())
        }

        /**
         * Sets the label's text.
         */
        override fun setValue(value: String) {
            text.setText(value)
        }
    }

    /**
     * Vertical list of wallet actions, with dividers between items drawn in theme color 5.
     */
    override val actionList: ListSlot<ItemWrapper<WalletView.ActionItem, StopItem>> by lazy {
        RecyclerViewRef(this, R.id.wallet_action_list,
            ActionItemFactory(), LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false), false,
            ThemeProvider.ThemeInstance.provide(this)
                .let { theme ->
                    ButtonConfig(this, R.dimen.contour_size_XS,
                        R.dimen.size_M,
                        theme.colors.colorAt(5),
                        DividerStyle.BETWEEN_ITEMS
                    )
                })
    }

    /**
     * viewType is ignored, so every row uses the same holder and layout.
     */
    class ActionItemFactory : DocumentsAdapterFactory {
        override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ActionItemHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.wallet_action_item, parent, false)
            )
        }
    }

    class ActionItemHolder(view: View) : RecyclerView.ViewHolder(view), WalletView.ActionItem {
        override val icon = ImageButtonRef<ImageView>(view, R.id.action_item_icon)
        override val mainText = TextViewRef<TextView>(view, R.id.action_item_main_text)
        override val secondaryText = TextViewRef<TextView>(view, R.id.action_item_secondary_text)
        /**
         * The whole row view is the click target.
         */
        override val row = ClickableRef(view)
    }
}
