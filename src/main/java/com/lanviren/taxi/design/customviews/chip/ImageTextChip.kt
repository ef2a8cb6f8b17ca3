/*
 * Builds the chip's rounded background in code when the chip is created. The child views are found
 * by id on first use and then kept.
 */
package com.lanviren.taxi.design.customviews.chip

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import sa.com.rodud.client.R
import theme.ThemeProvider

/**
 * A filter chip (layout transactions_filter_item): an icon beside a text in the content row
 * chip_content, on a rounded background that takes the accent colour while the chip is selected.
 * hasIcon records whether the icon is shown; the layout starts with it shown.
 */
class ImageTextChip(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * These are lazy because the children are not yet inflated at construction. Each lookup runs
     * once, on first access, and its result is kept.
     */
    val contentView: View by lazy { findViewById<View>(R.id.chip_content) }
    val imageView: ImageView by lazy { findViewById<ImageView>(R.id.chip_image) }
    val textView: TextView by lazy { findViewById<TextView>(R.id.chip_text) }
    var hasIcon = true

    init {
        val theme = ThemeProvider.ThemeInstance.provide(context)
        background = GradientDrawable().apply {
            cornerRadius = resources.getDimension(R.dimen.card_corner_radius)
            // The first matching state set wins, so the selected colour comes first and the empty
            // set, which matches any state, comes last; a chip that is not selected gets the
            // second colour.
            setColor(ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(theme.accents().colorAt(5), theme.colors.colorAt(2))
            ))
        }
    }
}
