/*
 * Builds a horizontal button-like widget from a progress bar followed by a vertical container
 * holding a title and a description text. The init block adds both children through the superclass
 * addView, because the one-argument override throws. The properties write straight into the child
 * views. Setting the description also toggles its visibility, and showing progress disables the
 * widget while revealing the spinner. When XML attributes are given, the title, the description
 * and one shared text color are read from them, with empty text and a resource color as fallbacks.
 */
package cz.pridador.base.widget.text.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ids.misc.ColorExtraIds
import app.ids.misc.DrawableIds
import app.ids.misc.StyleableIds
import app.text.FontResolver

/**
 * Button title together with description (can be hidden).
 */
class ButtonWithDescription @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /* Button main title */
    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        typeface = FontResolver().getFont(context, DrawableIds.drawableId)
        layoutParams = generateDefaultLayoutParams().apply { gravity = Gravity.CENTER }
    }
    /* Description (can be hidden) */
    private val descriptionView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        layoutParams = generateDefaultLayoutParams().apply { gravity = Gravity.CENTER }
    }
    /* Simple progress bar of size 24dp x 24dp */
    private val progressBar = ProgressBar(context).apply {
        // 24dp is converted to pixels once and used for both width and height, so the spinner
        // stays square.
        val size = FontResolver().dpToPixels(context, 24)
        // Stays hidden until isShowingProgress is set to true.
        visibility = View.GONE
        layoutParams = LayoutParams(size, size).apply {
            gravity = Gravity.CENTER
        }
    }

    /* Prevents direct addView() usage. */
    override fun addView(child: View) = error("Don't use this widget as LinearLayout!")

    var titleText: CharSequence
        get() {
            // Returns a plain String copy, so any spans passed to the setter are not kept in the
            // returned value.
            return titleView.text.toString()
        }
        set(value) {
            titleView.text = value
        }

    var descriptionText: CharSequence?
        get() = descriptionView.text.toString()
        set(value) {
            descriptionView.text = value
            // Null or empty text takes the description out of layout entirely (GONE, not
            // INVISIBLE), so the title is centered alone.
            descriptionView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    /** Shows progressbar and disables whole button */
    var isShowingProgress: Boolean
        get() = progressBar.visibility == View.VISIBLE
        set(value) {
            // Setting false re-enables the widget regardless of its earlier enabled state.
            isEnabled = !value
            progressBar.visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        // Added first, so the spinner sits left of the texts in this horizontal layout.
        super.addView(progressBar)

        val container = LinearLayout(context).apply {
            orientation = VERTICAL
            // Layout params come from this horizontal widget, not from the vertical container
            layoutParams = this@ButtonWithDescription.generateDefaultLayoutParams().apply {
                val sideMargin = FontResolver().dpToPixels(context, 8)
                marginStart = sideMargin
                marginEnd = sideMargin
                gravity = Gravity.CENTER
            }

            addView(titleView)
            addView(descriptionView)
        }
        super.addView(container)

        if (attrs != null) {
            val a = getContext().obtainStyledAttributes(
                attrs, StyleableIds.ButtonWithDescription, 0, 0
            )
            // Missing attributes fall back to empty text, which also hides the description through
            // its setter.
            this.titleText = a.getString(StyleableIds.ButtonWithDescription_titleText) ?: ""
            this.descriptionText = a.getString(StyleableIds.ButtonWithDescription_descriptionText) ?: ""
            val defaultColor = ContextCompat.getColor(context, ColorExtraIds.colorId)
            setTextColor(a.getColor(StyleableIds.ButtonWithDescription_textColor, defaultColor))
            // Recycling must follow every read from the TypedArray.
            a.recycle()
        }
    }

    /** Sets one color for the title and description */
    fun setTextColor(color: Int) {
        titleView.setTextColor(color)
        descriptionView.setTextColor(color)
    }
}
