/*
 * Filters the flow of intent-and-state pairs down to UndoClicked pairs. Each collect call collects
 * the upstream flow again, through a new CropIntentFilter around the caller's collector.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CropIntentFlow(
  private val userIntentFlow:
    Flow<Pair<ImageEditUserIntent.UndoClicked, ImageEditViewModel.State>>
) : Flow<Pair<ImageEditUserIntent.UndoClicked, ImageEditViewModel.State>> {

  override suspend fun collect(
    collector: FlowCollector<Pair<ImageEditUserIntent.UndoClicked, ImageEditViewModel.State>>
  ) {
    userIntentFlow.collect(CropIntentFilter(collector))
  }
}
