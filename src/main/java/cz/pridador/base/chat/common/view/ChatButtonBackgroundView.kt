/*
 * Draws a rounded GradientDrawable across the whole view. Its first and last radius arguments stay
 * at 44dp, while the middle two shrink linearly as progress goes from 0 to 1. Setting progress
 * triggers a redraw, so animating it reshapes the background.
 */
package cz.pridador.base.chat.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.utils.ktx.setRadius
import app.res.string.StringIds
import app.res.string.StringIds2

class ChatButtonBackgroundView : View, ViewSizing {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val paint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, StringIds.appNameText)
        }
    }
    /**
     * Null when the resource is not a GradientDrawable, and then onDraw draws nothing of its own.
     */
    private val drawable: GradientDrawable? by lazy {
        (ContextCompat.getDrawable(context, StringIds2.appTitleText) as? GradientDrawable)
    }
    private val maxRadius: Float by lazy {
        Dimension.getDp(44).asPx.toFloat()
    }

    /**
     * Not clamped. At 0.5 the shrinking radii are 22dp, and at 1 they reach 0.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val endRadius = maxRadius * (1 - progress)

        drawable?.let {
            it.setBounds(0, 0, width, height)
            it.setRadius(maxRadius, endRadius, endRadius, maxRadius)
            it.draw(canvas)
        }
    }

    companion object
}
