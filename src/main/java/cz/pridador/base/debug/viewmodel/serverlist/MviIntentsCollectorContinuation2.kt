package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.MviViewModel

/**
 * Calls [MviViewModel.postSync] on the given view model.
 */
suspend fun MviIntentsCollectorContinuation2(
  viewModel: MviViewModel<*, *>,
) {
  // The caller resumes only once postSync on the view model returns.
  viewModel.postSync()
}
