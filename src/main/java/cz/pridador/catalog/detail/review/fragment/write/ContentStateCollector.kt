/*
 * Maps each view state to its contentState, a DataResult of Form, and emits it without filtering.
 * A value that is not a DetailWriteReviewViewState makes the cast throw.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.review.viewmodel.write.DetailWriteReviewViewState
import kotlinx.coroutines.flow.FlowCollector

internal class ContentStateCollector<T>(
    private val collector: FlowCollector<DataResult<Form>>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(
            (value as DetailWriteReviewViewState).contentState
        )
    }

}
