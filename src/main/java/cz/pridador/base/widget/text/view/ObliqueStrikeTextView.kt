/*
 * Draws the text, then a diagonal line over it from the lower start corner to the upper end
 * corner, and optionally a row of small dots along the bottom edge. Styled attributes set the line
 * width and the dotted flag. setCompoundDrawables stores insets that keep the line clear of the
 * drawables and padding, and onDraw reads them on every draw using one shared paint.
 */
package cz.pridador.base.widget.text.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ids.misc.StyleIds
import app.text.FontResolver

/**
 * This textView is able to draw oblique strikethrough line in front of the text if the *strikeEnabled* flag is true.
 * If the *dotted* flag is true, a dotted line is drawn along the bottom edge of the view.
 * */
class ObliqueStrikeTextView
/**
 * Class constructor
 *
 * @param context  including context
 * @param attrs    including attributes
 * @param defStyle default style attribute
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatTextView(context, attrs, defStyle) {

    private val densityConverter = FontResolver()

    private val paint: Paint
    // Defaults to dpToPixels of 1 and is replaced by the strikeWidth attribute when the layout
    // sets it.
    private var strikeWidth = densityConverter.dpToPixels(context, 1)

    private var dotted = false

    private var startInset = 0
    private var bottomInset = 0
    private var topInset = 0
    private var endInset = 0
    private var strikeEnabled = true

    init {

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleIds.ObliqueStrikeTextView, 0, defStyle)

            strikeWidth = typedArray.getDimensionPixelSize(StyleIds.strikeWidth, strikeWidth)
            dotted = typedArray.getBoolean(StyleIds.dotted, dotted)

            typedArray.recycle()
        }

        // Built after the attributes are read, so the stroke uses the final strikeWidth.
        paint = Paint()
        paint.color = currentTextColor
        paint.strokeWidth = strikeWidth.toFloat()
        paint.flags = Paint.ANTI_ALIAS_FLAG
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (strikeEnabled) {
            paint.color = currentTextColor
            // Each end of the line is pulled in by textSize / 8. For example, textSize 32 px in a
            // 200 × 50 view with no insets draws from (4, 46) to (196, 4).
            val offset = textSize / 8
            canvas.drawLine(
                (startInset + offset).toFloat(),
                (height - bottomInset - offset).toFloat(),
                (width - endInset - offset).toFloat(),
                (topInset + offset).toFloat(),
                paint
            )
        }

        if (dotted) {
            val cirRadius = densityConverter.dpToPixels(context, 1) / 2.0f
            val padding = densityConverter.dpToPixels(context, 3) / 2.0f
            var centerX = padding

            val centerY = cirRadius
            // Each dot is centred one radius above the bottom edge, and dots step right by padding
            // plus radius until they come within padding of the right edge.
            while (centerX <= width - padding) {
                canvas.drawCircle(centerX, height - centerY, cirRadius, paint)
                centerX += padding + cirRadius
            }
        }
    }

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        super.setCompoundDrawables(left, top, right, bottom)

        // Padding is read only when this method runs, so a later change to padding alone does not
        // move the line.
        startInset = (left?.let { it.intrinsicWidth + compoundDrawablePadding } ?: 0) + paddingLeft
        bottomInset = (bottom?.let { it.intrinsicHeight + compoundDrawablePadding } ?: 0) + paddingBottom
        topInset = (top?.let { it.intrinsicHeight + compoundDrawablePadding } ?: 0) + paddingTop
        endInset = (right?.let { it.intrinsicWidth + compoundDrawablePadding } ?: 0) + paddingRight
    }

    // Neither setter invalidates the view, so the new flag shows at the next draw.
    fun setIsDotted(isDotted: Boolean) {
        dotted = isDotted
    }

    fun setStrikeEnabled(strikeEnabled: Boolean) {
        this.strikeEnabled = strikeEnabled
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)

        paint.color = color
    }
}
