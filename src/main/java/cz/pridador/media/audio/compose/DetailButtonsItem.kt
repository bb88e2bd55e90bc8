package cz.pridador.media.audio.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import cz.pridador.media.audio.model.AudiobookDetail
import kotlin.jvm.internal.Lambda

/**
 * Lazy-list item with buttons driven by the detail's playing, allDownloaded and downloading flags.
 */
internal class DetailButtonsItem(private val detail: AudiobookDetail) : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, dirty: Int) {
            // Skip recomposition when nothing changed and the composer allows skipping
            if (dirty and 0x51 != 16 || !composer.skipping) {
                DetailButtons(
                    null,
                    detail.playing,
                    detail.allDownloaded,
                    detail.downloading,
                    composer,
                    0,
                    1,
                )
            } else {
                // Keeps the earlier output by jumping past this group.
                composer.skipToGroupEnd()
            }
    }
}
