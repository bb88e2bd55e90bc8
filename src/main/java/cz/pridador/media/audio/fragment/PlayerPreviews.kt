/*
 * Stores a composable lambda that draws FullscreenPlayer inside the shared theme composable.
 */
package cz.pridador.media.audio.fragment

import androidx.compose.runtime.Composable
import cz.pridador.base.style.theme.AlzaTheme
import cz.pridador.media.audio.compose.FullscreenPlayer

internal val fullscreenPlayerContent: @Composable () -> Unit = {
    AlzaTheme {
        FullscreenPlayer()
    }
}
