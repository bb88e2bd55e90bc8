/*
 * Wraps an MviViewModel of any type arguments so that calling invoke runs its postSync step.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PostSyncIntentsA(private val viewModel: MviViewModel<*, *>) {

  suspend fun invoke(collector: FlowCollector<*>) {
    viewModel.postSync()
  }

}
