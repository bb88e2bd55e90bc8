/*
 * Receives a rendered SVG drawable from Glide, rasterizes it to a bitmap 60 dp high and hands the
 * bitmap to a load callback. Glide's start and failure events go to the same callback.
 */
package app.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.util.TypedValue
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ui.image.BitmapLoadCallback

class SvgDrawableTarget(val target: BitmapLoadCallback, val context: Context) : CustomTarget<PictureDrawable>() {

    override fun onResourceReady(resource: PictureDrawable, transition: Transition<in PictureDrawable>?) {
        // The second size argument sets the bitmap height. drawableToBitmap derives the width from
        // the drawable's aspect ratio, so the first argument only matters in its fallback check.
        target.onBitmapLoaded(SvgUtils.drawableToBitmap(resource, dpToPixels(60), dpToPixels(60)))
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // NO OP
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        target.onLoadFailed()
    }

    override fun onLoadStarted(placeholderDrawable: Drawable?) {
        target.onLoadStarted()
    }

    private fun dpToPixels(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
    }
}
