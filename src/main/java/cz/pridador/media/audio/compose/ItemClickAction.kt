/*
 * Binds one library to a click callback, so a no-argument invoke passes that library's id to
 * onItemClick.
 */
package cz.pridador.media.audio.compose

import cz.pridador.media.audio.model.AudiobookLibrary

internal class ItemClickAction(
    private val onItemClick: Function1<Int, Unit>,
    private val library: AudiobookLibrary,
) : Function0<Unit> {

    override fun invoke() {
        onItemClick(library.id)
    }

}
