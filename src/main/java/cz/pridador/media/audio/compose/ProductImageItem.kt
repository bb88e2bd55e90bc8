/*
 * Shows the audiobook's big cover image from bigImgUrl, padded 16 dp on every side and clipped to
 * 8 dp rounded corners.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import cz.pridador.media.audio.model.AudiobookDetail

@Composable
internal fun ProductImageItem(detail: AudiobookDetail) {
    // Padding is applied before clip, so the rounded corners shape the inset image area and not
    // the outer padded box.
    ProductImage(
        Modifier.padding(16.dp).clip(RoundedCornerShape(8.dp)),
        detail.audiobook.audiobook.bigImgUrl,
    )
}
