package cz.pridador.base.feedback.viewmodel.imageedit

import kotlinx.coroutines.flow.FlowCollector

// Suspend block run with a flow's collector; waits for the view model's postSync.
class IntentsPostSyncCollectorL(
  private val viewModel: ImageEditViewModel
) : suspend (FlowCollector<*>) -> Unit {

  /**
   * An exception from postSync propagates to whoever runs this block.
   */
  override suspend fun invoke(collector: FlowCollector<*>) {
    viewModel.postSync()
  }

}
