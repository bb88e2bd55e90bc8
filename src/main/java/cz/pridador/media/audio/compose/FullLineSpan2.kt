/*
 * Span for the error item: it takes whatever maxCurrentLineSpan reports, so the error view fills
 * the rest of its grid line.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlin.jvm.internal.Lambda

internal object FullLineSpan2 :
  Lambda<GridItemSpan>(1), Function1<LazyGridItemSpanScope, GridItemSpan> {
  public override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan =
      GridItemSpan(currentLineSpan = scope.maxCurrentLineSpan)
}
