/*
 * Draws the grid's error item. When not skipped, it shows a full-width ErrorView whose retry
 * action sends OnRetryClicked to the view model. Only the modifier and that action are supplied;
 * the other arguments are passed as null or 0L.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import cz.pridador.base.widget.state.compose.ErrorView
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel
import kotlin.jvm.internal.Lambda

internal class ErrorItemContent(
    private val viewModel: AudiobookLibraryViewModel,
) :
  Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
  public override fun invoke(
    p0: LazyItemScope,
    p1: Composer,
    p2: Int,
  ) {
    if(p2 and 0b01010001 != 0b0010000 || !p1.skipping) {
      ErrorView(Modifier.fillMaxWidth(), null, null, null, 0L, null,
          RetryErrorAction(viewModel = viewModel), p1, 6, 62)
      return
    }
    p1.skipToGroupEnd()
    return
  }
}
