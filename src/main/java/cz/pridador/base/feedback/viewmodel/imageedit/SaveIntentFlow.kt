/*
 * Filters the flow of intent-and-state pairs down to CancelClicked pairs. It collects the upstream
 * flow again on each collect call, through a new SaveIntentFilter.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveIntentFlow(
  private val userIntentFlow: Flow<Pair<ImageEditUserIntent.CancelClicked, ImageEditViewModel.State>>
) : Flow<Pair<ImageEditUserIntent.CancelClicked, ImageEditViewModel.State>> {

  override suspend fun collect(
    collector: FlowCollector<Pair<ImageEditUserIntent.CancelClicked, ImageEditViewModel.State>>
  ) {
    userIntentFlow.collect(SaveIntentFilter(collector))
  }
}
