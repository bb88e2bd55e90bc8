package cz.pridador.media.audio.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pridador.media.audio.model.AudiobookDetail
import kotlin.jvm.internal.Lambda

/**
 * Lazy-list item that shows length, read progress and size, padded 16 dp at the sides and below.
 */
internal class DetailInfoItem(private val detail: AudiobookDetail) : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, dirty: Int) {
            // Skip recomposition when nothing changed and the composer allows skipping
            if (dirty and 0x51 != 16 || !composer.skipping) {
                // Progress and size are formatted here, so readPercent 42 shows as "42%" and
                // sizeMB 120 as "120 MB".
                DetailInfo(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    detail.lengthFormatted,
                    "${detail.readPercent}%",
                    "${detail.sizeMB} MB",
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
