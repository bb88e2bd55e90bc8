/*
 * Span for the empty-state item, equal to maxCurrentLineSpan; after one cell in a 2-column line
 * that is 1, and on a fresh line it is 2.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlin.jvm.internal.Lambda

internal object FullLineSpan3 :
  Lambda<GridItemSpan>(1), Function1<LazyGridItemSpanScope, GridItemSpan> {
  public override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan =
      GridItemSpan(currentLineSpan = scope.maxCurrentLineSpan)
}
