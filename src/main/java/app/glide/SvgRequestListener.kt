/*
 * Glide listener for SVG loads that sets the layer type of the hosting image view for each outcome
 * and reports it to an optional callback. Success switches the view to software layering and
 * failure resets it to none. With hideOnError set, a failure also hides the view with GONE. Both
 * methods return false, so Glide still delivers the result or error drawable to the target.
 */
package app.glide

import android.graphics.drawable.PictureDrawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import ui.image.ResultCallback

class SvgRequestListener(
    private val callbacks: ResultCallback?,
    private val hideOnError: Boolean = false
) : RequestListener<PictureDrawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<PictureDrawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Only image-view targets have a view to adjust. Other targets go straight to the
        // callback.
        if (target is ImageViewTarget<*>) {
            (target as ViewTarget<*, *>).view?.setLayerType(View.LAYER_TYPE_NONE, null)
        }
        if (hideOnError) {
            (target as? ImageViewTarget<*>)?.view?.visibility = View.GONE
        }
        callbacks?.onError()
        return false
    }

    override fun onResourceReady(
        resource: PictureDrawable,
        model: Any,
        target: Target<PictureDrawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (target is ImageViewTarget<*>) {
            (target as ViewTarget<*, *>).view?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        callbacks?.onSuccess()
        return false
    }
}
