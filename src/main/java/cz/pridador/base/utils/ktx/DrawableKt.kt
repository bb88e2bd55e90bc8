/*
 * Draws vector drawables into new ARGB_8888 bitmaps; both public overloads cast to Drawable and
 * hand off to one private renderer.
 */
package cz.pridador.base.utils.ktx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

fun VectorDrawable.scale(desiredWidth: Int, desiredHeight: Int): Bitmap =
    (this as Drawable).scale(desiredWidth, desiredHeight)

fun VectorDrawableCompat.scale(desiredWidth: Int, desiredHeight: Int): Bitmap =
    (this as Drawable).scale(desiredWidth, desiredHeight)

/**
 * A size of zero or less falls back to the intrinsic size, so scale(0, 48) on a 24×24 drawable
 * gives a 24×48 bitmap.
 */
private fun Drawable.scale(desiredWidth: Int, desiredHeight: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(
        if (desiredWidth > 0) desiredWidth else intrinsicWidth,
        if (desiredHeight > 0) desiredHeight else intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // Bounds match the bitmap, so the drawable stretches to fill it.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
