package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.MviViewModel

/**
 * Calls [MviViewModel.postSync] on the given view model.
 */
suspend fun MviIntentsCollectorContinuation3(
  viewModel: MviViewModel<*, *>,
) {
  // Suspends the caller until postSync on the view model has finished.
  viewModel.postSync()
}
