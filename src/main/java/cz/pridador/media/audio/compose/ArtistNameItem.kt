/*
 * Renders the audiobook's artist name by reading the nested audiobook.audiobook.artist field of
 * AudiobookDetail and handing it to ArtistName.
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
internal fun ArtistNameItem(detail: AudiobookDetail) {
    // The two padding calls stack, giving 16 dp on the left and right and 16 dp below, with no top
    // padding.
    ArtistName(
        Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        detail.audiobook.audiobook.artist,
    )
}
