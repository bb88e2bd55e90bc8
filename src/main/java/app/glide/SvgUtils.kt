/*
 * Builds Glide requests that yield PictureDrawables, with a cross-fade and the SVG listener
 * attached, and rasterizes such drawables into ARGB bitmaps.
 */
package app.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ui.image.ResultCallback
import kotlin.math.max
import kotlin.math.roundToInt

object SvgUtils {
    fun getSvgBuilder(context: Context, callbacks: ResultCallback?, hideOnError: Boolean = false): GlideRequestBuilder<PictureDrawable> = GlideAppHelper.requestManagerOf(context)
        .`as`(PictureDrawable::class.java)
        .transition(DrawableTransitionOptions.withCrossFade())
        .listener(SvgRequestListener(callbacks, hideOnError))

    fun drawableToBitmap(drawable: PictureDrawable, viewWidth: Int, viewHeight: Int): Bitmap {
        // Falls back to a 1x1 bitmap only when neither the view nor the drawable has a positive
        // width, or neither has a positive height.
        val bitmap = if (max(viewWidth, drawable.intrinsicWidth) > 0 && max(viewHeight, drawable.intrinsicHeight) > 0) {
            Bitmap.createBitmap(
                max(1, ((if (viewHeight == 0) 1 else viewHeight) * (drawable.intrinsicWidth / drawable.intrinsicHeight.toDouble())).roundToInt()),
                if (viewHeight == 0) 1 else viewHeight, Bitmap.Config.ARGB_8888
            )
        } else {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single color bitmap will be created of 1x1 pixel
        }
        val canvas = Canvas(bitmap)
        // The picture is scaled to fill the whole bitmap.
        canvas.drawPicture(drawable.picture, Rect(0, 0, canvas.width, canvas.height))
        return bitmap
    }
}
