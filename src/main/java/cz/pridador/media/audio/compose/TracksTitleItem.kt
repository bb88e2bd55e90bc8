/*
 * Renders the heading of the track list by passing TracksTitle the trackCount from the nested
 * audiobook.audiobook field, with 16 dp padding on all four sides.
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
internal fun TracksTitleItem(detail: AudiobookDetail) {
    TracksTitle(
        Modifier.padding(16.dp),
        detail.audiobook.audiobook.trackCount,
    )
}
