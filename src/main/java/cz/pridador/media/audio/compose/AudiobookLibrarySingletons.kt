/*
 * Exposes the detail preview lambda through one object field, so every caller gets the same
 * instance.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.layout.l0_2
import androidx.compose.runtime.Composable

internal object AudiobookLibrarySingletons {

    internal val lambda1: @Composable (l0_2) -> Unit = AudiobookDetailPreviewLambda

}
