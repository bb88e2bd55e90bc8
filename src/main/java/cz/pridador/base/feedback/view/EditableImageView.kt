/*
 * A drawable image view: the user's finger draws red line segments straight onto a mutable bitmap
 * shown by the view. The same segments are added to one shared Path, and each touch event
 * publishes that Path through a flow. setNewImage creates the canvas and paint and must run before
 * strokes are drawn. Until then, the safe calls on the null canvas skip drawing, though the Path
 * still grows. drawPath lets a caller swap in a whole Path, such as one restored from the flow.
 */
package cz.pridador.base.feedback.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import cz.pridador.base.utils.ktx.sharedLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Registers itself as its own touch listener in each constructor, so every touch reaches onTouch.
 */
class EditableImageView : AppCompatImageView, View.OnTouchListener {

    private var prevX: Float = 0.toFloat()
    private var prevY: Float = 0.toFloat()
    private var curX = 0f
    private var curY = 0f
    private var canvas: Canvas? = null
    private var path = Path()
    private var matrix: Matrix? = null

    private lateinit var paint: Paint

    /**
     * Receives the mutated Path after every handled touch event; getPathChange exposes it
     * read-only.
     */
    private val pathFlow = sharedLatest<Path>()

    constructor(context: Context) : super(context) {
        setOnTouchListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setOnTouchListener(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setOnTouchListener(this)
    }

    /**
     * Converts view coordinates to bitmap coordinates by inverting the image matrix and shifting
     * by the scroll offset. With a plain 2x scale and no scroll, a touch at (100, 50) maps to (50,
     * 25), so strokes land where the finger is on the scaled bitmap.
     */
    private fun getPointerCoordinates(e: MotionEvent): FloatArray {
        val index = e.actionIndex
        val coords = floatArrayOf(e.getX(index), e.getY(index))
        val matrix = Matrix()
        imageMatrix.invert(matrix)
        matrix.postTranslate(scrollX.toFloat(), scrollY.toFloat())
        matrix.mapPoints(coords)
        return coords
    }

    /**
     * Passing back the Path this view already holds, as the flow emits it, is ignored, so the
     * current path is never drawn twice.
     */
    fun drawPath(path: Path) {
        if(path != this.path) {
            this.path = path
            canvas?.drawPath(path, this.paint)
            invalidate()
        }
    }

    fun getPathChange(): Flow<Path> {
        return pathFlow.asSharedFlow()
    }

    /**
     * DOWN only records the start point. Each MOVE draws one segment from the previous point and
     * then advances it, and UP draws the last segment without advancing. Returning true consumes
     * the whole gesture.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Disallow ScrollView to intercept touch events.
                this.parent.requestDisallowInterceptTouchEvent(true)
                prevX = getPointerCoordinates(event)[0]
                prevY = getPointerCoordinates(event)[1]
            }
            MotionEvent.ACTION_UP -> {
                // Allow ScrollView to intercept touch events.
                this.parent.requestDisallowInterceptTouchEvent(false)

                curX = getPointerCoordinates(event)[0]
                curY = getPointerCoordinates(event)[1]
                path.moveTo(prevX, prevY)
                path.lineTo(curX, curY)
                canvas?.drawLine(prevX, prevY, curX, curY, paint)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                curX = getPointerCoordinates(event)[0]
                curY = getPointerCoordinates(event)[1]
                path.moveTo(prevX, prevY)
                path.lineTo(curX, curY)
                canvas?.drawLine(prevX, prevY, curX, curY, paint)
                invalidate()

                prevX = curX
                prevY = curY
            }
        }
        // The same Path instance is emitted each time, including for DOWN and unmatched actions.
        pathFlow.tryEmit(path)
        return true
    }

    fun setNewImage(alteredBitmap: Bitmap, bmp: Bitmap) {
        canvas = Canvas(alteredBitmap)
        paint = Paint()
        paint.color = Color.RED
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 10f
        matrix = Matrix()
        // Draws the source bitmap through the view's own transform matrix (getMatrix), not the
        // matrix field.
        canvas?.drawBitmap(bmp, getMatrix(), paint)
        // Replays the strokes collected so far onto the new bitmap, so existing drawing survives
        // an image change.
        canvas?.drawPath(path, paint)
        setImageBitmap(alteredBitmap)
    }
}
