/*
 * Holds a composable lambda that ignores its l0_2 receiver argument and only renders
 * AudiobookDetailContent.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.layout.l0_2
import androidx.compose.runtime.Composable

internal val AudiobookDetailPreviewLambda: @Composable (l0_2) -> Unit = {
    AudiobookDetailContent()
}
