/*
 * An activity that shows a customer's transactions. It binds a title, a vertical transaction list,
 * an empty placeholder and a horizontal filter-chip list to the slots TransactionsContract
 * declares. Each slot is created lazily and looks up views by id, so the layout set in onCreate
 * must exist before any slot is read. View holders expose small bindings for text, icons, clicks
 * and colors through the contract's holder interfaces. The transaction list picks header or
 * transaction rows from ItemType, and selected filter chips scroll themselves into view.
 */
package com.lanviren.taxi.passenger.view

import app.activity.BaseMvpActivity
import adapter.DocumentsAdapterFactory
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ColorTextRef
import bindings.ClickableRef
import views.ImageButtonRef
import views.TextViewRef
import widget.ViewRef
import com.lanviren.taxi.design.customviews.chip.ImageTextChip
import images.ImageDocument
import item.ItemWrapper
import item.TripleItemWrapper
import item.StopItem
import contract.ViewContract
import lists.ItemSpacing as DimenSpacing
import recycler.ListRecyclerViewRef
import lists.RecyclerViewRef
import sa.com.rodud.client.R
import screen.ActivityHelper
import screen.ScreenEvent
import screen.ScreenState
import scroll.ScrollToSelected
import slot.AmountSlot
import slot.ItemListSlot
import slots.ListSlot
import slot.TextSlot
import spacing.ListSpacing
import theme.ThemeProvider
import transactions.TransactionsContract
import transactions.TransactionsContract.FilterItemHolder
import transactions.TransactionsContract.HeaderItemHolder
import transactions.TransactionsContract.ItemType
import transactions.TransactionsContract.TransactionItemHolder

class CustomerTransactionsActivity : BaseMvpActivity<ScreenState, ScreenEvent, ViewContract.ViewModelType<*>>(), TransactionsContract {

    override val title: TextSlot by lazy { TextViewRef<TextView>(this, R.id.transactions_title) }

    /**
     * Each row is wrapped as either a HeaderItemHolder or a TransactionItemHolder, told apart by
     * an ItemType that the factory below turns into a layout.
     */
    override val transactions: ItemListSlot<TripleItemWrapper<HeaderItemHolder, TransactionItemHolder, ItemType>> by lazy {
        ListRecyclerViewRef(
            context = this,
            listId = R.id.transactions_list,
            adapterFactory = TransactionViewHolderFactory(),
            layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false),
            false,
            spacing = ListSpacing(this,
                R.dimen.contour_size_XS,
                R.dimen.size_L,
                ThemeProvider.ThemeInstance.provide(this).spacing.dp(5),
                ListSizing::sizeOf)
        )
    }

    /**
     * setValue only changes the text; the view stays hidden as onCreate left it.
     */
    override val placeholder: TextSlot by lazy { EmptyPlaceholderView(this, R.id.transactions_empty_placeholder) }

    /**
     * The same RecyclerView goes to both the slot and the chip factory, so each chip holder can
     * scroll the list it sits in.
     */
    private val filterListView by lazy { findViewById<RecyclerView>(R.id.transactions_filter_list) }

    override val filterList: ListSlot<ItemWrapper<FilterItemHolder, StopItem>> by lazy {
        RecyclerViewRef<ItemWrapper<FilterItemHolder, StopItem>>(
            filterListView,
            FilterViewHolderFactory(filterListView),
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false),
            false,
            spacing = DimenSpacing(resources, R.dimen.size_XS, R.dimen.size_L)
        ).apply {
            scrollEnabled = false
        }
    }

    /**
     * viewType is ignored, so every filter item is inflated as a chip.
     */
    class FilterViewHolderFactory(val recyclerView: RecyclerView) : DocumentsAdapterFactory {

        override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The layout's root must be an ImageTextChip, or the cast throws; the RecyclerView
            // attaches the view itself, which is why attachToRoot is false.
            val chip = LayoutInflater.from(parent.context).inflate(R.layout.transactions_filter_item, parent, false) as ImageTextChip
            return FilterChipViewHolder(chip, recyclerView)
        }

    }

    class FilterChipViewHolder(chip: ImageTextChip, val recyclerView: RecyclerView) : RecyclerView.ViewHolder(chip), FilterItemHolder {

        companion object {
            val initialState = 0
        }

        override fun setChecked(selected: Boolean) {
            itemView.isSelected = selected
            if (selected)
                // Posted, so the scroll runs after the current bind or layout pass instead of
                // during it.
                itemView.post(ScrollToSelected(this))
        }

        override val icon = ChipIconBinding(chip, chip.imageView)

        override val text = TextViewRef<TextView>(chip.textView)

        override val row = ClickableRef(chip)

        /**
         * After the base class sets the image, this toggles the icon's visibility and the
         * content's left padding, but only when icon presence actually changes as compared with
         * chip.hasIcon. For example, binding null to a chip that had an icon hides the icon and
         * sets the padding to size_M.
         */
        class ChipIconBinding(val chip: ImageTextChip, view: ImageView) : ImageButtonRef<ImageView>(view) {

            override fun setValue(value: ImageDocument<*>?) {
                super.setValue(value)

                val hasIcon = value != null
                if(hasIcon != chip.hasIcon) {
                    val imageView = chip.imageView
                    if(hasIcon) {
                        imageView.visibility = View.VISIBLE
                        // Only the left padding changes; top, right and bottom keep their current
                        // values.
                        chip.contentView.setPadding(
                            chip.resources.getDimensionPixelOffset(R.dimen.size_2XS),
                            chip.contentView.paddingTop,
                            chip.contentView.paddingRight,
                            chip.contentView.paddingBottom)
                    } else {
                        imageView.visibility = View.GONE
                        chip.contentView.setPadding(
                            chip.resources.getDimensionPixelOffset(R.dimen.size_M),
                            chip.contentView.paddingTop,
                            chip.contentView.paddingRight,
                            chip.contentView.paddingBottom)
                    }
                    // Recorded so that the next bind can compare against it and skip unchanged
                    // cases.
                    chip.hasIcon = hasIcon
                }
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before any lazy slot is accessed, because those slots resolve their views
        // from this layout.
        ActivityHelper.setLayout(this, R.layout.transactions)
        ActivityHelper.hideView(this, R.id.transactions_empty_placeholder)
    }

    class EmptyPlaceholderView(activity: Activity, id: Int) : ViewRef<View>(activity, id), TextSlot {

        /**
         * Resolved at construction, so the placeholder view must contain this child when the slot
         * is first read.
         */
        val textView: TextView = view.findViewById(R.id.transactions_empty_placeholder_text)

        override fun setValue(value: String?) {
            (textView as TextView).text = value
        }

    }

    class TransactionViewHolderFactory : DocumentsAdapterFactory {

        override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // viewType is used as an ItemType ordinal, and a value outside the enum throws; the
            // header layout's root must be a TextView.
            return when (ItemType.values()[viewType]) {
                ItemType.Header -> {
                    TransactionHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.transactions_transaction_header_item, parent, false) as TextView)
                }
                ItemType.Transaction -> {
                    TransactionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.transactions_transaction_item, parent, false))
                }
            }
        }

    }

    class TransactionHeaderViewHolder(view: TextView) : RecyclerView.ViewHolder(view), HeaderItemHolder {

        override val text = TextViewRef(view)

    }

    class TransactionViewHolder(view: View) : RecyclerView.ViewHolder(view), TransactionItemHolder {

        override val icon = ImageButtonRef<ImageView>(view, R.id.transaction_icon)

        override val date = TransactionDateBinding(view, R.id.transaction_date)

        override val amount = TransactionAmountBinding(view, R.id.transaction_amount)

        class TransactionDateBinding(view: View, id: Int) : TextViewRef<TextView>(view, id) {

            // Does not call super, so only the text color changes: technical_1 when enabled,
            // technical_3 when disabled.
            override fun setEnabled(value: Boolean) {
                val colorId = if (value) {
                    R.color.technical_1
                } else {
                    R.color.technical_3
                }
                textView.setTextColor(textView.context.resources.getColor(colorId))
            }
        }

        class TransactionAmountBinding(view: View, id: Int) : ColorTextRef<TextView>(view, id) {

            override fun setAmountType(value: AmountSlot.AmountType) {
                // Positive and negative amounts get accent colors, and any other AmountType falls
                // back to technical_4.
                val colorId = when(value) {
                    AmountSlot.AmountType.Positive ->
                        R.color.accent_positive
                    AmountSlot.AmountType.Negative ->
                        R.color.accent_negative
                    else ->
                        R.color.technical_4
                }
                textView.setTextColor(view.resources.getColor(colorId))
            }

        }

    }

}
