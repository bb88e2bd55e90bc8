// Stand-in for Chris Banes' PhotoView (a JitPack artifact, not served here): an ImageView that keeps
// a zoom scale and applies it to the view's own scale. Only the members the app calls.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var zoomable = true

    fun setZoomable(zoomable: Boolean) {
        this.zoomable = zoomable
        if (!zoomable) setScale(1f, false)
    }

    fun setScale(scale: Float, animate: Boolean) {
        val target = if (zoomable) scale else 1f
        if (animate) animate().scaleX(target).scaleY(target).start()
        else {
            scaleX = target
            scaleY = target
        }
    }
}
