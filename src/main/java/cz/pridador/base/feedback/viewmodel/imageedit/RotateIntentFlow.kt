/*
 * Filters the flow of intent-and-state pairs down to RotateClicked pairs. Every collect call
 * subscribes to the upstream flow anew, through its own RotateIntentFilter around the caller's
 * collector.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RotateIntentFlow(
  private val userIntentFlow:
    Flow<Pair<ImageEditUserIntent.RotateClicked, ImageEditViewModel.State>>
) : Flow<Pair<ImageEditUserIntent.RotateClicked, ImageEditViewModel.State>> {

  override suspend fun collect(
    collector: FlowCollector<Pair<ImageEditUserIntent.RotateClicked, ImageEditViewModel.State>>
  ) {
    userIntentFlow.collect(RotateIntentFilter(collector))
  }
}
