/*
 * Fills its parent, takes focus when attached and consumes every touch and key event delivered to
 * it through its listeners. Being focusable in touch mode lets requestFocus succeed while the
 * device is in touch mode.
 */
package cz.pridador.base.widget.misc

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

@SuppressLint("ClickableViewAccessibility")
class FocusCatcherView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        isFocusableInTouchMode = true
        setOnTouchListener { _, _ -> true }
        setOnKeyListener { _, _, _ -> true }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestFocus()
    }

}
