/*
 * Chooses the empty-state content from the current filter. Filter.All shows MediaEmpty with an
 * action that sends OnBuyClicked, Filter.OnlyDownloaded shows MediaOnlyDownloadsEmpty, and any
 * other filter shows nothing.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import cz.pridador.media.audio.model.Filter
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel
import kotlin.jvm.internal.Lambda

internal class FilterEmptyContent(
    private val filter: Filter,
    private val viewModel: AudiobookLibraryViewModel,
) :
  Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
  public override fun invoke(
    p0: LazyItemScope,
    p1: Composer,
    p2: Int,
  ) {
    if(p2 and 0b01010001 != 0b0010000 || !p1.skipping) {
      if(filter is Filter.All) {
        p1.startReplaceableGroup(1139905856)
        MediaEmpty(EmptyListRetryAction(viewModel = viewModel), p1,
            0)
        p1.endReplaceableGroup()
      }
      else if(filter is Filter.OnlyDownloaded) {
        p1.startReplaceableGroup(1139906005)
        MediaOnlyDownloadsEmpty(p1, 0)
        p1.endReplaceableGroup()
      }
      else {
        // Each branch opens a group with its own key, so a filter change swaps the content instead
        // of updating it in place; this empty group keeps starts and ends balanced.
        p1.startReplaceableGroup(1139906064)
        p1.endReplaceableGroup()
      }
      return
    }
    p1.skipToGroupEnd()
    return
  }
}
