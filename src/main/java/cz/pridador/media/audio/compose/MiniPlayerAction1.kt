package cz.pridador.media.audio.compose

import cz.pridador.media.audio.viewmodel.AudiobookDetailIntent
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel
import kotlin.jvm.internal.Lambda

/**
 * Play button callback. Each call sends OnPlayClicked to the view model and keeps no state of its
 * own.
 */
internal class MiniPlayerAction1(
    private val viewModel: AudiobookLibraryViewModel,
) :
  Lambda<Unit>(0), Function0<Unit> {
  public override fun invoke() {
    viewModel.acceptIntent(AudiobookDetailIntent.OnPlayClicked)
  }
}
