/*
 * Grows a Rect in place by a margin on every side and returns the same instance.
 */
package cz.pridador.base.utils.ktx

import android.graphics.Rect

fun Rect.expand(size: Int): Rect = apply {
    top -= size
    right += size
    bottom += size
    left -= size
}
