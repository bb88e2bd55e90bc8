/*
 * Callable step that, each time it is invoked with a collector, calls postSync on the held view
 * model.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentContinuation(private val viewModel: MviViewModel<*, *>) {

  suspend operator fun invoke(collector: FlowCollector<*>) {
    viewModel.postSync()
  }
}
