/*
 * Fills one corner of the view with a right triangle whose long side is the diagonal joining the
 * two neighbouring corners, painted in the color attribute or opaque red. A positive cornerSize
 * cuts a square of that side out of the chosen corner and draws a circle of that radius centred on
 * the square's inner point, which rounds the corner. Attributes are read once in init; setColor
 * updates the paint without invalidating.
 */
package cz.pridador.base.widget.misc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class CornerStickerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val CORNER_TOP_LEFT = 0
        const val CORNER_TOP_RIGHT = 1
        const val CORNER_BOTTOM_LEFT = 2
        const val CORNER_BOTTOM_RIGHT = 3
    }

    private val path = Path()
    private val paint: Paint
    private var corner: Int = 0
    private var cornerSize: Int = 0
    private var color: Int = 0

    init {
        try {
            context.theme.obtainStyledAttributes(attrs, R.styleable.CornerStickerView, defStyleAttr, 0).let {
                // A corner value outside 0 to 3 matches no branch in onDraw, which leaves only the
                // circle, if there is one.
                corner = if (it.hasValue(R.styleable.CornerStickerView_corner)) {
                    it.getInt(R.styleable.CornerStickerView_corner, CORNER_TOP_LEFT)
                } else {
                    CORNER_TOP_LEFT
                }
                color = it.getColor(R.styleable.CornerStickerView_color, 0xFFFF0000.toInt())
                cornerSize = if (it.hasValue(R.styleable.CornerStickerView_cornerSize)) {
                    it.getDimensionPixelSize(R.styleable.CornerStickerView_cornerSize, 0)
                } else {
                    0
                }
                it.recycle()
            }
        } catch (e: Exception) {
            // values read so far are kept, the rest stays at the defaults
        }
        // Created after the attributes are read, so it takes the resolved colour.
        paint = Paint().apply {
            color = this@CornerStickerView.color
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width
        val height = height
        val widthF = width.toFloat()
        val heightF = height.toFloat()

        val cornerX: Int
        val cornerY: Int
        // The circle's centre sits cornerSize in from both edges of the chosen corner: TOP_RIGHT
        // on a 100 by 60 view with size 10 gives (90, 10).
        if (cornerSize > 0) {
            cornerX = if (corner == CORNER_TOP_LEFT || corner == CORNER_BOTTOM_LEFT) {
                cornerSize
            } else {
                width - cornerSize
            }
            cornerY = if (corner == CORNER_TOP_LEFT || corner == CORNER_TOP_RIGHT) {
                cornerSize
            } else {
                height - cornerSize
            }
            canvas.drawCircle(cornerX.toFloat(), cornerY.toFloat(), cornerSize.toFloat(), paint)
        } else {
            // Without a radius the cut point is the corner itself, so the path's notch collapses
            // to nothing.
            cornerX = if (corner == CORNER_TOP_LEFT || corner == CORNER_BOTTOM_LEFT) 0 else width
            cornerY = if (corner == CORNER_TOP_LEFT || corner == CORNER_TOP_RIGHT) 0 else height
        }
        val cornerXF = cornerX.toFloat()
        val cornerYF = cornerY.toFloat()

        // The Path is reused across draws, so it is cleared first.
        path.reset()
        when (corner) {
            // On a 100 by 60 view with size 10, the path visits (0,60), (100,0), (10,0), (10,10),
            // (0,10) and back, giving a triangle less the 10 px corner square.
            CORNER_TOP_LEFT -> {
                path.moveTo(0f, heightF)
                path.lineTo(widthF, 0f)
                path.lineTo(cornerXF, 0f)
                path.lineTo(cornerXF, cornerYF)
                path.lineTo(0f, cornerYF)
                path.lineTo(0f, heightF)
            }
            CORNER_TOP_RIGHT -> {
                path.moveTo(widthF, heightF)
                path.lineTo(0f, 0f)
                path.lineTo(cornerXF, 0f)
                path.lineTo(cornerXF, cornerYF)
                path.lineTo(widthF, cornerYF)
                path.lineTo(widthF, heightF)
            }
            CORNER_BOTTOM_LEFT -> {
                path.moveTo(0f, 0f)
                path.lineTo(widthF, heightF)
                path.lineTo(cornerXF, heightF)
                path.lineTo(cornerXF, cornerYF)
                path.lineTo(0f, cornerYF)
                path.lineTo(0f, 0f)
            }
            // Starts at the bottom-left corner and climbs the diagonal before walking round the
            // cut at the bottom-right.
            CORNER_BOTTOM_RIGHT -> {
                path.moveTo(0f, heightF)
                path.lineTo(widthF, 0f)
                path.lineTo(widthF, cornerYF)
                path.lineTo(cornerXF, cornerYF)
                path.lineTo(cornerXF, heightF)
                path.lineTo(0f, heightF)
            }
        }
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Outside EXACTLY, cornerSize is the wanted size on both axes: AT_MOST 300 with size 40
        // gives 40, UNSPECIFIED gives 40, and a zero cornerSize gives 0.
        val homeRibbonSize = cornerSize
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        when (widthMode) {
            MeasureSpec.EXACTLY -> {}
            MeasureSpec.AT_MOST -> widthSize = Math.min(homeRibbonSize, widthSize)
            else -> widthSize = homeRibbonSize
        }

        when (heightMode) {
            MeasureSpec.EXACTLY -> {}
            MeasureSpec.AT_MOST -> heightSize = Math.min(homeRibbonSize, heightSize)
            else -> heightSize = homeRibbonSize
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    fun setColor(color: Int) {
        this.color = color
        paint.color = color
    }

}
