package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.model.data.form.FeedbackFormParams
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the params of the [FeedbackFormAction.ReloadClicked] held as the first element of each pair.
 */
class LoadedParamsCollector<T>(
  private val collector: FlowCollector<FeedbackFormParams>,
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // Throws ClassCastException unless value is a Pair whose first is ReloadClicked, so callers
    // must filter first.
    collector.emit(((value as Pair<*, *>).first as FeedbackFormAction.ReloadClicked).params)
  }

}
