/*
 * Acts as a Glide ImageView target that turns a PictureDrawable into a bitmap sized to the view,
 * because a picture drawable has no pixels until it is drawn.
 */
package cz.pridador.base.svg.util

import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget
import app.glide.SvgUtils

class PictureDrawableTarget(view: ImageView) :
    ImageViewTarget<PictureDrawable>(view) {
    protected override fun setResource(resource: PictureDrawable?) {
        // Draws immediately when the view has a stable layout or a non-zero size; otherwise it
        // waits for the next layout.
        if (view.isLaidOut && !view.isLayoutRequested
            || view.width > 0 && view.height > 0
        ) {
            view.setImageBitmap(
                resource?.let { SvgUtils.drawableToBitmap(it, view.width, view.height) }
            )
        } else {
            view.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself so it fires only once, and it uses the new
                    // bounds as the bitmap size.
                    v.removeOnLayoutChangeListener(this)
                    view.setImageBitmap(
                        resource?.let { SvgUtils.drawableToBitmap(it, right - left, bottom - top) }
                    )
                }
            })
        }
    }
}
