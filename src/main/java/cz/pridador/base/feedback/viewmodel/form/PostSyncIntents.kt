/*
 * Invoking an instance like a function runs the view model's postSync as a suspending step.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntents(
  private val viewModel: MviViewModel<*, *>
) {
  suspend operator fun invoke(collector: FlowCollector<*>) {
    viewModel.postSync()
  }
}
