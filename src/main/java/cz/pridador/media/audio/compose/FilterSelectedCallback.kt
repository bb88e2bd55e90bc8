/*
 * Turns a filter picked in the header's Filters row into an OnFilterClicked intent carrying that
 * filter, sending one intent per call to the view model.
 */
package cz.pridador.media.audio.compose

import cz.pridador.media.audio.model.Filter
import cz.pridador.media.audio.viewmodel.AudiobookDetailIntent
import cz.pridador.media.audio.viewmodel.AudiobookLibraryViewModel
import kotlin.jvm.internal.Lambda

internal class FilterSelectedCallback(
    private val viewModel: AudiobookLibraryViewModel,
) :
  Lambda<Unit>(1), Function1<Filter, Unit> {
  public override fun invoke(filter: Filter) {
    viewModel.acceptIntent(AudiobookDetailIntent.OnFilterClicked(filter = filter))
  }
}
