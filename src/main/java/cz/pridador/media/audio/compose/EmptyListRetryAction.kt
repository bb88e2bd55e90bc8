package cz.pridador.media.audio.compose

import cz.pridador.media.audio.viewmodel.AudiobookDetailIntent
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel
import kotlin.jvm.internal.Lambda

/**
 * Call-to-action for the empty list under Filter.All. It sends OnBuyClicked, which opens the shop.
 */
internal class EmptyListRetryAction(
    private val viewModel: AudiobookLibraryViewModel,
) :
  Lambda<Unit>(0), Function0<Unit> {
  public override fun invoke() {
    viewModel.acceptIntent(AudiobookDetailIntent.OnBuyClicked)
  }
}
