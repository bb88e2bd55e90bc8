package cz.pridador.media.audio.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import cz.pridador.media.audio.model.TrackDetailViewData
import cz.pridador.media.audio.viewmodel.AudiobookDetailViewModel
import kotlin.jvm.internal.Lambda

/**
 * Draws one track row, binding play, download and cancel-download events to that row's track.
 */
class TrackListItems(
    private val tracks: List<Any?>,
    private val viewModel: AudiobookDetailViewModel,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        dirtyBits: Int,
    ) {
        var dirty = dirtyBits
        // Mark the scope and index as changed or unchanged when the caller did not
        if (dirtyBits and 0xe == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or dirtyBits
        }
        if (dirtyBits and 0x70 == 0) {
            // Example: dirtyBits 0, changed scope, unchanged index gives 4 or 16 = 20.
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (dirty and 0x2db != 146 || !composer.skipping) {
            // Throws if the entry is null or not TrackDetailViewData.
            val track = tracks[index] as TrackDetailViewData
            TrackItem(
                track,
                TrackPlayCallback(viewModel, track),
                TrackDownloadCallback(viewModel, track),
                TrackRemoveCallback(viewModel, track),
                composer,
                8,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
