/*
 * Renders the info row by turning AudiobookDetail values into display strings for DetailInfo, with
 * 16 dp of horizontal and bottom padding.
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
internal fun AudiobookInfoItem(detail: AudiobookDetail) {
    // Numbers become text by appending a suffix, so a readPercent of 42 gives "42%" and a sizeMB
    // of 310 gives "310 MB". lengthFormatted is passed as it is.
    DetailInfo(
        Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        detail.lengthFormatted,
        "${detail.readPercent}%",
        "${detail.sizeMB} MB",
    )
}
