/*
 * Shows a horizontal list of tip choices and a cancel button, and exposes both to a view model
 * through the DefaultTipView getters, which return lazily built view wrappers. The base onCreate
 * runs first; when it leaves the activity finishing, nothing is inflated, otherwise the layout is
 * set and the cancel button wired. List rows come from TipAdapterFactory, which inflates a Button
 * per row and wraps it in a TipViewHolder that offers a text slot and an action slot for that row.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import screen.ActivityHelper
import screen.ScreenEvent
import screen.ScreenState
import adapter.DocumentsAdapterFactory
import app.activity.BaseActivity
import background.Backgrounds
import contract.ViewContract
import item.ItemWrapper
import lists.ItemSpacing
import lists.RecyclerViewRef
import model.ActionSlot
import slot.ButtonSlot
import slots.ListSlot
import slot.TextSlot
import sa.com.rodud.client.R
import item.StopItem
import theme.ThemeColors
import tip.DefaultTipView
import views.ButtonRef
import views.TextViewRef

class PassengerDefaultTipActivity : BaseActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<DefaultTipView>>(), DefaultTipView {
    private val cancelButton by lazy { ButtonRef<Button>(this, R.id.default_tip_cancel) }
    /**
     * Looked up on first use, so the first access must come after the layout is set in onCreate;
     * earlier, findViewById finds nothing.
     */
    private val tipsListView by lazy { findViewById<RecyclerView>(R.id.default_tip_tips_list) }
    private val tipsList by lazy {
        // Rows run left to right, not reversed, with ItemSpacing built from the size_S and size_L
        // dimensions.
        RecyclerViewRef<ItemWrapper<DefaultTipView.TipItem, StopItem>>(tipsListView, TipAdapterFactory(tipsListView), LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false), true, ItemSpacing(resources, R.dimen.size_S,
                R.dimen.size_L))
    }
    override fun getCancelButtonModel(): ButtonSlot = cancelButton

    override fun getTipsDelegate(): ListSlot<ItemWrapper<DefaultTipView.TipItem, StopItem>> = tipsList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base onCreate may already have finished the activity; returning here skips the
        // layout and button setup.
        if (isFinishing) return
        ActivityHelper.setLayout(this, R.layout.passenger_default_tip)
        setupButton(R.id.default_tip_cancel)
    }

    /**
     * Each holder owns one row button; its text and action wrappers are created only when the view
     * model first asks for them.
     */
    class TipViewHolder(button: Button, recyclerView: RecyclerView) : RecyclerView.ViewHolder(button), DefaultTipView.TipItem {
        private val tipText by lazy { TextViewRef(button.findViewById<TextView>(R.id.tip_button)) }
        private val tipAction by lazy {
            // The action gets the button, the list and this holder, so it can act on the row
            // within the list.
            TipAction(button, recyclerView, this)
        }

        init {
            button.background = Backgrounds.rounded(button.context)
            button.setTextColor(ThemeColors.textColor(button.context))
            // The theme's button tint would paint over the selected state.
            button.backgroundTintList = null
        }

        override fun getTextModel(): TextSlot = tipText
        override fun getActionModel(): ActionSlot = tipAction
    }

    class TipAdapterFactory(private val recyclerView: RecyclerView) : DocumentsAdapterFactory {
        override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflated against the parent for layout params but not attached, since RecyclerView
            // attaches rows itself; the tip_item root must be a Button or the cast throws.
            val button = LayoutInflater.from(parent.context).inflate(R.layout.tip_item, parent, false) as Button
            return TipViewHolder(button, recyclerView)
        }

    }
}
