package cz.pridador.media.audio.compose

import cz.pridador.media.audio.viewmodel.AudiobookDetailIntent
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel
import kotlin.jvm.internal.Lambda

/**
 * Sends OnCancelClicked, which closes the inactive-content dialog. It holds nothing but the view model.
 */
internal class ClearFilterAction(
    private val viewModel: AudiobookLibraryViewModel,
) :
  Lambda<Unit>(0), Function0<Unit> {
  public override fun invoke() {
    viewModel.acceptIntent(AudiobookDetailIntent.OnCancelClicked)
  }
}
