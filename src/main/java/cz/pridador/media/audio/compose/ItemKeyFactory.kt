/*
 * Builds grid item keys from the library id alone and ignores the index, so id 7 always keys as
 * item-7 wherever it moves.
 */
package cz.pridador.media.audio.compose

import cz.pridador.media.audio.model.AudiobookLibrary

internal object ItemKeyFactory : Function2<Int, AudiobookLibrary, Any> {
    override fun invoke(index: Int, item: AudiobookLibrary): Any {
        return "item-${item.id}"
    }
}
