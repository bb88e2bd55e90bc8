/*
 * Renders the detail action buttons by passing DetailButtons three state values taken from
 * AudiobookDetail.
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
internal fun DetailButtonsItem(detail: AudiobookDetail) {
    // The arguments are positional, so playing, allDownloaded and downloading must stay in
    // DetailButtons' parameter order. The plain Modifier adds no padding here.
    DetailButtons(
        Modifier,
        detail.playing,
        detail.allDownloaded,
        detail.downloading,
    )
}
