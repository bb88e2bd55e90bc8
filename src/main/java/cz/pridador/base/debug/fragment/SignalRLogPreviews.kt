/*
 * Holds a composable preview that renders SignalRLog without passing any arguments.
 */
package cz.pridador.base.debug.fragment

import androidx.compose.runtime.Composable
import cz.pridador.base.debug.compose.SignalRLog

object SignalRLogPreviews {

    internal val signalRPreview = @Composable {
        SignalRLog()
    }
}
