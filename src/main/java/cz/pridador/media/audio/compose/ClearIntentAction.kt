/*
 * Wraps a view model as a no-argument function that sends AudioViewEvent.OnRetryClicked through
 * acceptIntent each time it is invoked.
 */
package cz.pridador.media.audio.compose

import cz.pridador.media.audio.viewmodel.AudiobookDetailViewModel
import cz.pridador.media.audio.viewmodel.AudioViewEvent
import kotlin.jvm.internal.Lambda

internal class ClearIntentAction(private val viewModel: AudiobookDetailViewModel) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        viewModel.acceptIntent(AudioViewEvent.OnRetryClicked)
    }
}
