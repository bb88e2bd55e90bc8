/*
 * Emits a toast message from a view state only when toastMsg.asEvent returns a non-null
 * StringResource. States whose asEvent is null emit nothing.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.review.viewmodel.write.DetailWriteReviewViewState
import kotlinx.coroutines.flow.FlowCollector

internal class ToastMessageCollector<T>(
    private val collector: FlowCollector<StringResource>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as DetailWriteReviewViewState).toastMsg.asEvent?.let {
            collector.emit(it)
        }
    }

}
