package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.MviViewModel

/**
 * Calls [MviViewModel.postSync] on the given view model.
 */
suspend fun MviIntentsCollectorContinuation4(
  viewModel: MviViewModel<*, *>,
) {
  // Returns only after postSync completes; the caller stays suspended until then.
  viewModel.postSync()
}
