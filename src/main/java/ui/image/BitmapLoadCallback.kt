/*
 * Callback with separate hooks for the start of a bitmap load, the loaded bitmap and a failed
 * load.
 */
package ui.image

import android.graphics.Bitmap

interface BitmapLoadCallback {
    fun onLoadStarted()
    fun onBitmapLoaded(bitmap: Bitmap)
    fun onLoadFailed()
}
