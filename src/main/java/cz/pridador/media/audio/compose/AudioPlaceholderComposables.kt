/*
 * Supplies an empty composable for the mini-player slot, so nothing renders.
 */
package cz.pridador.media.audio.compose

import androidx.compose.runtime.Composable

public object AudioPlaceholderComposables {

    internal val audioMiniPlayerViewPlaceholder: @Composable () -> Unit =
        {
        }
}
