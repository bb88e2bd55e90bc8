/*
 * Narrows a DetailWriteReviewViewState flow to its DataResult<Form> content values, so a consumer
 * can observe them alone. Each collect call collects the wrapped flow through a new
 * ContentStateCollector, and emissions keep source order.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.review.viewmodel.write.DetailWriteReviewViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContentStateFlow(
    private val flow: Flow<@JvmSuppressWildcards DetailWriteReviewViewState>
) : Flow<DataResult<Form>> {

    override suspend fun collect(
        collector: FlowCollector<DataResult<Form>>
    ) {
        flow.collect(
            ContentStateCollector(
                collector = collector
            )
        )
    }

}
