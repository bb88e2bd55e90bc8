package cz.pridador.media.audio.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import cz.pridador.media.audio.model.AudiobookDetail
import kotlin.jvm.internal.Lambda

/**
 * Lazy-list item that draws the audiobook's large image, padded 16 dp and clipped to 8 dp rounded
 * corners.
 */
internal class ProductImageItem(private val detail: AudiobookDetail) : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, dirty: Int) {
            // Skip recomposition when nothing changed and the composer allows skipping
            if (dirty and 0x51 != 16 || !composer.skipping) {
                ProductImage(
                    Modifier.padding(16.dp).clip(RoundedCornerShape(8.dp)),
                    detail.audiobook.audiobook.bigImgUrl,
                    composer,
                    0,
                    0,
                )
            } else {
                // Keeps the earlier output by jumping past the rest of this group.
                composer.skipToGroupEnd()
            }
    }
}
