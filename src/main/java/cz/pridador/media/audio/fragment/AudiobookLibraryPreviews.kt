/*
 * Stores a composable lambda that renders AudiobookLibrary with no theme wrapper.
 */
package cz.pridador.media.audio.fragment

import androidx.compose.runtime.Composable
import cz.pridador.media.audio.compose.AudiobookLibrary

internal val audiobookLibraryContent: @Composable () -> Unit = {
    AudiobookLibrary()
}
