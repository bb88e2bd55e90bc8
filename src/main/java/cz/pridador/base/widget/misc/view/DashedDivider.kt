/*
 * Draws a dashed line across the middle of the view. Colour, dash length and gap length come from
 * the view's attributes and default to gray and 4dp each. The paint is built once at construction,
 * and only its stroke width follows the current height on each draw.
 */
package cz.pridador.base.widget.misc.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.widget.misc.StyleableIds

/**
 * View responsible for drawing divider with dashes and gaps.
 */
class DashedDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ViewSizing {

    private val dashPaint: Paint

    init {
        // Null when the view is created without attributes; every read below then falls back
        // through the elvis operator to the same default.
        val value = attrs?.let {
            context.obtainStyledAttributes(
                attrs,
                StyleableIds.DashedDivider,
                0,
                0
            )
        }
        val color = value?.getColor(StyleableIds.DashedDivider_dashColor, Color.GRAY) ?: Color.GRAY
        val dashLength = value?.getDimensionPixelSize(
            StyleableIds.DashedDivider_dashLength,
            with(Dimension) { 4.dp }.asPx
        ) ?: with(Dimension) { 4.dp }.asPx
        val gapLength = value?.getDimensionPixelSize(
            StyleableIds.DashedDivider_gapLength,
            with(Dimension) { 4.dp }.asPx
        ) ?: with(Dimension) { 4.dp }.asPx
        value?.recycle()
        dashPaint = Paint().apply {
            this.color = color
            style = Paint.Style.FILL_AND_STROKE
            // Phase 0 starts the pattern with a full dash at x = 0, alternating dashLength on and
            // gapLength off.
            pathEffect = DashPathEffect(
                floatArrayOf(dashLength.toFloat(), gapLength.toFloat()),
                0f
            )
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Set on each draw because the height is known only after layout; a view 8px tall gets a
        // 4px stroke centred at y = 4, covering y = 2 to 6.
        dashPaint.strokeWidth = height / 2f
        canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, dashPaint)
    }
}
