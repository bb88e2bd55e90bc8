package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.MviViewModel

/**
 * Calls [MviViewModel.postSync] on the given view model.
 */
suspend fun MviIntentsCollectorContinuation(
  viewModel: MviViewModel<*, *>,
) {
  // Suspends until postSync returns, so the caller resumes only afterwards.
  viewModel.postSync()
}
