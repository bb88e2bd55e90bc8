/*
 * Suspending callable that, when invoked with a flow collector, calls postSync on the wrapped view
 * model.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentPostContinuation3(private val viewModel: MviViewModel<*, *>) {
  suspend operator fun invoke(collector: FlowCollector<*>) {
    viewModel.postSync()
  }
}
