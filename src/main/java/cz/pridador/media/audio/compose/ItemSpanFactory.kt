package cz.pridador.media.audio.compose

import androidx.compose.foundation.lazy.GridItemSpan
import androidx.compose.foundation.lazy.i_2
import cz.pridador.media.audio.model.AudiobookLibrary

internal object ItemSpanFactory : Function3<i_2, Int, AudiobookLibrary, GridItemSpan> {
    override fun invoke(
        scope: i_2,
        index: Int,
        item: AudiobookLibrary
    ): GridItemSpan {
        // Every item spans exactly one cell, so each audiobook fills one Adaptive(140.dp) column.
        return GridItemSpan(1)
    }

}
