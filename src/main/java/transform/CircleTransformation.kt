/*
 * A Picasso transformation that centre-crops the source to a square and paints it as an
 * anti-aliased circle through a bitmap shader. It strokes a ring when the border width is above
 * zero, and key() carries both settings so Picasso caches each border apart.
 */
package transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Crops the image to a centred circle with a border of [borderWidth] pixels in [borderColor].
 */
class CircleTransformation(private val borderColor: Int, private val borderWidth: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        val squared = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        val result = Bitmap.createBitmap(size, size, source.config ?: Bitmap.Config.ARGB_8888)
        val radius = size / 2f
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        canvas.drawCircle(radius, radius, radius, paint)
        if (borderWidth > 0) {
            val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = borderColor
                strokeWidth = borderWidth.toFloat()
            }
            // A stroke straddles its path, so half the width comes off the radius: width 4 on size
            // 100 draws at radius 48, covering 46 to 50.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, border)
        }
        // The crop is recycled only when it is a new bitmap, not the source itself.
        if (squared != source) squared.recycle()
        source.recycle()
        return result
    }

    override fun key(): String = "circle(color=$borderColor,width=$borderWidth)"
}
