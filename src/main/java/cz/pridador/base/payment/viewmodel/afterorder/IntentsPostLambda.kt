package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Suspend lambda run on the collector that posts the view model state synchronously.
public class IntentsPostLambda(
  private val viewModel: MviViewModel<*, *>
) : suspend (FlowCollector<Any?>) -> Unit {
  public override suspend fun invoke(collector: FlowCollector<Any?>) {
    // The collector is never used. Nothing is emitted downstream, and each collection only calls
    // postSync on the view model.
    viewModel.postSync()
  }
}
