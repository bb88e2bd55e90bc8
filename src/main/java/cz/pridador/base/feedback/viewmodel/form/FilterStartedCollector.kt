package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only pairs whose first element is a [FeedbackFormAction.CommentChanged].
 */
class FilterStartedCollector<T>(
  private val collector: FlowCollector<T>,
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // Values must be Pairs or the cast throws; pairs with other first elements are dropped.
    if ((value as Pair<*, *>).first is FeedbackFormAction.CommentChanged) {
      collector.emit(value)
    }
  }

}
