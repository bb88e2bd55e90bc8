/*
 * Gives the header item a span equal to maxCurrentLineSpan, so it takes all the space left on its
 * line; at the start of a 3-column line that is 3.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlin.jvm.internal.Lambda

internal object FullLineSpan1 :
  Lambda<GridItemSpan>(1), Function1<LazyGridItemSpanScope, GridItemSpan> {
  public override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan =
      GridItemSpan(currentLineSpan = scope.maxCurrentLineSpan)
}
