/*
 * Passed as onAudiobookClicked to the loaded content; the audiobook id it receives is forwarded
 * unchanged inside an OnAudiobookDetailClicked intent.
 */
package cz.pridador.media.audio.compose

import cz.pridador.media.audio.viewmodel.AudiobookDetailIntent
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel
import kotlin.jvm.internal.Lambda

internal class PageSelectCallback(
    private val viewModel: AudiobookLibraryViewModel,
) :
  Lambda<Unit>(1), Function1<Int, Unit> {
  public override fun invoke(audiobookId: Int) {
    viewModel.acceptIntent(AudiobookDetailIntent.OnAudiobookDetailClicked(audiobookId))
  }
}
