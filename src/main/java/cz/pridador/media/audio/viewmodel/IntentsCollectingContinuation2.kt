package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel

/**
 * Delegates to postSync on the given view model and returns when it does.
 */
suspend fun intentsCollectingContinuation2(viewModel: MviViewModel<AudioViewEvent, AudiobookDetailViewState>) {
    viewModel.postSync()
}
