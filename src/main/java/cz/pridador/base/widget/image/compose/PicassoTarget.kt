/*
 * A Picasso Target that forwards each load event to setBitmap. Success sends the loaded bitmap and
 * preparation sends the placeholder. Failure sends the error resource, or if there is none, the
 * error drawable Picasso passes in.
 */
package cz.pridador.base.widget.image.compose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

internal class PicassoTarget(
    private val setBitmap: (Bitmap?) -> Unit,
    private val context: Context,
    @DrawableRes
    private val errorResId: Int?,
    @DrawableRes
    private val placeholderResId: Int?,
    private val placeholderDrawable: Drawable?,
) : Target {
    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        // Because getBitmap prefers the resource id, errorResId overrides Picasso's drawable
        // whenever both exist.
        setBitmap(getBitmap(context, errorResId, errorDrawable))
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        setBitmap(bitmap)
    }

    override fun onPrepareLoad(placeholderDrawable: Drawable?) {
        // This uses the constructor's drawable rather than Picasso's argument, since load never
        // sets a Picasso placeholder.
        setBitmap(getBitmap(context, placeholderResId, this.placeholderDrawable))
    }
}
