/*
 * Filters the flow of intent-and-state pairs down to SaveClicked pairs. Each collect call collects
 * the upstream flow again, through a new DownloadIntentFilter wrapped around the caller's
 * collector.
 */
package cz.pridador.base.feedback.viewmodel.imageedit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadIntentFlow(
  private val userIntentFlow: Flow<Pair<ImageEditUserIntent.SaveClicked, ImageEditViewModel.State>>
) : Flow<Pair<ImageEditUserIntent.SaveClicked, ImageEditViewModel.State>> {

  override suspend fun collect(
    collector: FlowCollector<Pair<ImageEditUserIntent.SaveClicked, ImageEditViewModel.State>>
  ) {
    userIntentFlow.collect(DownloadIntentFilter(collector))
  }
}
