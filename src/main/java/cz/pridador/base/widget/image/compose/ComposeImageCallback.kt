/*
 * Adapts BitmapLoadCallback events to one Bitmap? callback. A loaded bitmap passes straight
 * through. Start and failure send the placeholder or error image rendered by getBitmap, which uses
 * the resource id over the drawable and yields null when neither is set.
 */
package cz.pridador.base.widget.image.compose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import ui.image.BitmapLoadCallback

class ComposeImageCallback(
    private val callback: (Bitmap?) -> Unit,
    private val context: Context,
    @DrawableRes
    private val errorResId: Int?,
    private val errorDrawable: Drawable?,
    @DrawableRes
    private val placeholderResId: Int?,
    private val placeholderDrawable: Drawable?,
) : BitmapLoadCallback {
    override fun onBitmapLoaded(bitmap: Bitmap) {
        callback(bitmap)
    }

    override fun onLoadFailed() {
        callback(getBitmap(context, errorResId, errorDrawable))
    }

    override fun onLoadStarted() {
        callback(getBitmap(context, placeholderResId, placeholderDrawable))
    }
}
