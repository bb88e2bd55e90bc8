/*
 * Draws a speech-bubble tail: a line along the top edge that dips into a V whose tip touches the
 * bottom edge at xPos percent of the width. The V is filled once setFillColor has been called.
 * Neither setter invalidates, so new values show at the next draw.
 */
package cz.pridador.base.widget.misc

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import cz.pridador.base.resource.Dimension

class BubbleTailDrawable(private val context: Context) : Drawable() {

    private val strokePaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, MiscColorIds.firstColorId)
    }
    private var fillPaint: Paint? = null
    private var xPos = 50

    fun setFillColor(@ColorInt color: Int) {
        fillPaint = Paint().apply {
            this.color = color
            style = Paint.Style.FILL
        }
    }

    fun setXPos(xPos: Int) {
        this.xPos = xPos
    }

    override fun draw(canvas: Canvas) {
        // xPos is the tail position in percent of the width
        val centerPos = bounds.width() * xPos / 100
        val width = centerPos.toFloat()
        val centerBubble = bounds.width()
        val height = bounds.height()

        // Half the width of the V's opening; at density 2 it is 24 px, so in the example above the
        // V runs from x 76 to x 124.
        val space: Float = with(Dimension) { 12.dp }.asPx(context).toFloat()

        // top edge with a V-shaped tail pointing down at the tail position
        val line1xStart = width - space
        val line1xEnd = 0F
        val line2xStart = width + space
        val line2xEnd = 0F
        val line3xStart = line2xStart
        val line3xEnd = centerBubble.toFloat()
        val line4xStart  = 0F
        val line4xEnd  = 0F
        val line5xStart = line1xStart
        val line5xEnd = 0F

        // Segments are drawn in order: the left part of the top edge, the left side of the V, its
        // right side, then the right part of the top edge up to the full width.
        canvas.drawLine(line4xStart, line4xEnd, line1xStart, 0F, strokePaint)
        canvas.drawLine(line1xStart, line1xEnd, width, height.toFloat(), strokePaint)
        canvas.drawLine(width, height.toFloat(), line2xStart, line2xEnd, strokePaint)
        canvas.drawLine(line3xStart, line2xEnd, line3xEnd, 0F, strokePaint)

        fillPaint?.let { paint ->
            val path = Path().apply {
                moveTo(line1xStart, line1xEnd)
                lineTo(width, height.toFloat())
                lineTo(line2xStart, line2xEnd)
                // Returns to the left foot, so the closed path is the V triangle.
                lineTo(line5xStart, line5xEnd)
            }
            path.close()
            canvas.drawPath(path, paint)
        }
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
}
