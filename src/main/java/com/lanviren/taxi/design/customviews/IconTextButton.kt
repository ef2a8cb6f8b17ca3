/*
 * A LinearLayout-based button that inflates an icon, a text and a spacer into itself, tints the
 * icon and text with the same theme color, and takes its enabled state, text and icon from styled
 * attributes. setIconImage and setText each end by calling updateSpaceVisibility, so the spacer
 * stays in step with the content. Code that changes imageView or textView directly must call
 * updateSpaceVisibility itself.
 */
package com.lanviren.taxi.design.customviews

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import sa.com.rodud.client.R
import sa.com.rodud.client.R.styleable as Styleable
import styling.ViewStyles
import theme.ThemeColors
import tint.ImageTint

class IconTextButton(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    val imageView: AppCompatImageView
    val textView: AppCompatTextView
    val space: Space

    init {
        ViewStyles.setup(this)

        // stateListAnimator only exists from API 21; clearing it removes any state-driven
        // animation that the style or theme applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stateListAnimator = null
        }

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Because the root is this, the inflated children are attached to this view, and the
        // lookups below search its own children.
        val view = layoutInflater.inflate(R.layout.icon_text_button, this)
        imageView = view.findViewById(R.id.icon_text_button_image)
        textView = view.findViewById(R.id.icon_text_button_text)
        space = view.findViewById(R.id.icon_text_button_space)

        ImageTint.tint(imageView, ThemeColors.tint(context))
        textView.setTextColor(ThemeColors.tint(context))

        gravity = Gravity.CENTER
        isFocusable = true

        val attributesArray = context.obtainStyledAttributes(attrs, Styleable.IconTextButton, 0, 0)

        // Attributes are read by index in the styleable array; a missing enabled flag defaults to
        // true, and missing text gives null.
        isEnabled = attributesArray.getBoolean(0, true)
        setText(attributesArray.getString(2))
        // The icon at index 1 takes precedence; index 3 is the fallback
        var icon = attributesArray.getResourceId(1, -1)
        if (icon == -1)
            icon = attributesArray.getResourceId(3, -1)
        setIconImage(icon)
        updateSpaceVisibility()

        attributesArray.recycle()
    }

    /**
     * The spacer shows only when there is both text and an icon; for example, text "Go" with no
     * drawable leaves it GONE.
     */
    fun updateSpaceVisibility() {
        var visibility = GONE
        if (!textView.text.isNullOrEmpty() && imageView.drawable != null)
            visibility = VISIBLE
        space.visibility = visibility
    }

    /**
     * -1 is the "no icon" value used by the constructor, and it clears the drawable.
     */
    fun setIconImage(iconImage: Int) {
        if (iconImage != -1)
            imageView.setImageResource(iconImage)
        else
            imageView.setImageDrawable(null)
        updateSpaceVisibility()
    }

    fun setText(text: String?) {
        textView.text = text
        updateSpaceVisibility()
    }
}
