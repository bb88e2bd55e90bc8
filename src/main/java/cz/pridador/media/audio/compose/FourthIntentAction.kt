/*
 * Wraps a view model as a no-argument function whose every call forwards
 * AudioViewEvent.OnPlayClicked to the model's acceptIntent.
 */
package cz.pridador.media.audio.compose

import cz.pridador.media.audio.viewmodel.AudiobookDetailViewModel
import cz.pridador.media.audio.viewmodel.AudioViewEvent
import kotlin.jvm.internal.Lambda

internal class FourthIntentAction(private val viewModel: AudiobookDetailViewModel) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        viewModel.acceptIntent(AudioViewEvent.OnPlayClicked)
    }
}
