package cz.pridador.media.audio.compose

import cz.pridador.media.audio.viewmodel.AudiobookDetailIntent
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel
import kotlin.jvm.internal.Lambda

/**
 * Play/pause button callback. It sends one OnPlayPauseClicked per call and keeps no state.
 */
internal class MiniPlayerAction3(
    private val viewModel: AudiobookLibraryViewModel,
) :
  Lambda<Unit>(0), Function0<Unit> {
  public override fun invoke() {
    viewModel.acceptIntent(AudiobookDetailIntent.OnPlayPauseClicked)
  }
}
