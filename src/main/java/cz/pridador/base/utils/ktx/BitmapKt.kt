package cz.pridador.base.utils.ktx

import android.content.res.Resources
import android.graphics.Bitmap
import androidx.annotation.DimenRes

/**
 * Scales the bitmap to the size given by the two dimension resources and recycles the original
 * when a new bitmap was made.
 */
fun Bitmap.scaleAndRecycleBitmap(
    resources: Resources,
    @DimenRes widthRes: Int,
    @DimenRes heightRes: Int,
): Bitmap {
    val width = resources.getDimensionPixelSize(widthRes)
    val height = resources.getDimensionPixelSize(heightRes)
    val scaled = Bitmap.createScaledBitmap(this, width, height, true)
    if (scaled !== this) recycle()
    return scaled
}
