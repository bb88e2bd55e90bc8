package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.review.model.list.data.Reviews
import kotlinx.coroutines.flow.FlowCollector

internal class HasNextFilterCollector<T>(
    private val collector: FlowCollector<T?>
) : FlowCollector<T?> {
    // Passes the value on only when loaded reviews have a next page and params are set.
    override suspend fun emit(value: T?) {
        // The value must be a Pair with the view state second; other shapes throw.
        val pair = value as Pair<*, *>

        val state = pair.second as DetailReviewListViewState
        val dataResult = state.contentState
        val success = dataResult as? DataResult.Success<*>

        // A non-success result, a last page or missing params drops the value silently.
        when {
            success == null -> {}
            !(success.data as Reviews).hasNext -> {}
            state.params == null -> {}
            else -> collector.emit(value = value)
        }
    }
}
