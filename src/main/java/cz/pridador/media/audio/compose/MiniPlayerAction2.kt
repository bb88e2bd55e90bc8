package cz.pridador.media.audio.compose

import cz.pridador.media.audio.viewmodel.AudiobookDetailIntent
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel
import kotlin.jvm.internal.Lambda

/**
 * Skip-back button callback. Every tap sends its own OnRewindClicked, so repeated taps send repeated
 * intents.
 */
internal class MiniPlayerAction2(
    private val viewModel: AudiobookLibraryViewModel,
) :
  Lambda<Unit>(0), Function0<Unit> {
  public override fun invoke() {
    viewModel.acceptIntent(AudiobookDetailIntent.OnRewindClicked)
  }
}
