/*
 * Puts the given text on the system clipboard as a plain-text primary clip.
 */
package cz.pridador.base.utils.ktx

import android.content.ClipData
import android.content.ClipboardManager

fun ClipboardManager.save(value: CharSequence) {
    val clip = ClipData.newPlainText("", value)
    setPrimaryClip(clip)
}
