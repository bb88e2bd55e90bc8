package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Suspend lambda run on the collector that posts the view model state synchronously.
public class IntentsPostSyncLambda(
  private val viewModel: MviViewModel<*, *>
) : suspend (FlowCollector<Any?>) -> Unit {
  public override suspend fun invoke(collector: FlowCollector<Any?>) {
    // Collecting this lambda emits no values. Its sole effect is one postSync call per collection.
    viewModel.postSync()
  }
}
