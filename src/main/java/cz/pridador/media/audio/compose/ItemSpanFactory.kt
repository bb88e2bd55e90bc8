/*
 * Span provider that gives every library one grid cell, whatever its index or content.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import cz.pridador.media.audio.model.AudiobookLibrary

internal object ItemSpanFactory : Function3<LazyGridItemSpanScope, Int, AudiobookLibrary, GridItemSpan> {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
        item: AudiobookLibrary
    ): GridItemSpan {
        // A span of 1 keeps each item to a single column, so a row holds as many items as there
        // are columns.
        return GridItemSpan(1)
    }

}
