/*
 * Fills the audiobook library's lazy grid for one load result. A full-width filter header always
 * comes first. At most one body follows it, chosen from the result: a skeleton, the loaded
 * content, an error item or an empty-state item. Every callback and item lambda wraps the same
 * view model, so taps from any item become view model intents.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.lazy.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.media.audio.model.AudiobookLibraryList
import cz.pridador.media.audio.model.Filter
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel
import kotlin.jvm.internal.Lambda

internal class AudiobookLibraryGridContent(
    private val ref: DataResult<AudiobookLibraryList>,
    private val filters: State<List<Filter>>,
    private val viewModel: AudiobookLibraryViewModel,
    private val filter: Filter,
) :
  Lambda<Unit>(1), Function1<LazyGridScope, Unit> {
  public override fun invoke(p0: LazyGridScope) {
    // The fixed key keeps the header the same grid item while the body below it switches between
    // states.
    p0.item(key = "header", span = FullLineSpan1,
        content = composableLambdaInstance(-1335354517, true, AudiobookLibraryHeader(
            filters = filters, viewModel = viewModel)))
    // Loading and Empty are matched by equality, Success and Error by type; a result matching none
    // of them leaves only the header.
    if(ref == DataResult.Loading) {
      p0.AudiobookLibrarySkeleton()
    }
    else if(ref is DataResult.Success) {
      p0.audiobookLibraryContentSuccess(ref.data, onAudiobookClicked =
          PageSelectCallback(viewModel = viewModel), onRetryClicked =
          RetryCallback(viewModel = viewModel))
    }
    else if(ref is DataResult.Error) {
      p0.item(span = FullLineSpan2,
          content = composableLambdaInstance(2060703403, true, ErrorItemContent(viewModel =
          viewModel)))
    }
    else if(ref == DataResult.Empty) {
      p0.item(span = FullLineSpan3,
          content = composableLambdaInstance(-1190475924, true,
              FilterEmptyContent(filter = filter, viewModel = viewModel)))
    }
    return
  }
}
