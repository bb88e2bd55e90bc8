package cz.pridador.media.audio.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.media.audio.model.MiniPlayerViewData
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel
import kotlin.jvm.internal.Lambda

/**
 * Shows MiniPlayer for the given data and routes its four buttons to view model intents.
 */
internal class MiniPlayerContent(
    private val data: DataResult<MiniPlayerViewData>,
    private val viewModel: AudiobookLibraryViewModel,
) :
  Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  public override fun invoke(p0: Composer, p1: Int) {
    // Redraws unless the masked change flags report no change and the composer allows skipping. In
    // that case skipToGroupEnd keeps the previous output.
    if(p1 and 0b1011 != 0b10 || !p0.skipping) {
      // New callback objects are built on every run, and each one only forwards to viewModel.
      MiniPlayer(modifier = Modifier, data = data,
          onPlayClicked = MiniPlayerAction1(viewModel = viewModel),
          onPauseClicked = MiniPlayerAction2(viewModel = viewModel),
          onRewindBackClicked = MiniPlayerAction3(viewModel = viewModel),
          onFastForwardClicked = MiniPlayerAction4(viewModel = viewModel), p0, 70, 0)
      return
    }
    p0.skipToGroupEnd()
    return
  }
}
