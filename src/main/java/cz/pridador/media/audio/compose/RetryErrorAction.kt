package cz.pridador.media.audio.compose

import cz.pridador.media.audio.viewmodel.AudiobookDetailIntent
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel
import kotlin.jvm.internal.Lambda

/**
 * Retry action for the error item. It sends OnRetryClicked, which reloads the selected filter.
 */
internal class RetryErrorAction(
    private val viewModel: AudiobookLibraryViewModel,
) : Lambda<Unit>(0), Function0<Unit> {
  public override fun invoke() {
    viewModel.acceptIntent(AudiobookDetailIntent.OnRetryClicked)
  }
}
