package cz.pridador.catalog.detail.review.viewmodel.list

import kotlinx.coroutines.flow.FlowCollector

internal class IntentFilterCollector<T>(
    private val collector: FlowCollector<T?>
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        val pair = value as Pair<*, *>

        // Only an OnImageClicked passes; a null first element is dropped.
        when (pair.first) {
            !is DetailReviewListAction.OnImageClicked -> {}
            else -> collector.emit(value = value)
        }
    }
}
