package cz.pridador.media.audio.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pridador.media.audio.model.AudiobookDetail
import kotlin.jvm.internal.Lambda

/**
 * Lazy-list item showing the track-list heading with the audiobook's track count, padded 16 dp on
 * every side.
 */
internal class TracksTitleItem(private val detail: AudiobookDetail) : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, dirty: Int) {
            // Skip recomposition when nothing changed and the composer allows skipping
            if (dirty and 0x51 != 16 || !composer.skipping) {
                TracksTitle(
                    Modifier.padding(16.dp),
                    detail.audiobook.audiobook.trackCount,
                    composer,
                    6,
                    0,
                )
            } else {
                // Keeps the earlier output by jumping past this group.
                composer.skipToGroupEnd()
            }
    }
}
