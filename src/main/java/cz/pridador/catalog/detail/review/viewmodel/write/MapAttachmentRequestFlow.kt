/*
 * Exposes an action-state flow as a flow of RemoveFileUseCase.Params by mapping each pair through
 * MapAttachmentRequestCollector.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.dynamicform.viewmodel.form.usecase.RemoveFileUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapAttachmentRequestFlow(
    private val sourceFlow: Flow<Pair<ReviewAction, DetailWriteReviewViewState>>
) : Flow<RemoveFileUseCase.Params> {
    /**
     * Pairs that yield no params are skipped, so the output can have fewer items than the source.
     */
    override suspend fun collect(collector: FlowCollector<RemoveFileUseCase.Params>) = sourceFlow.collect(
        MapAttachmentRequestCollector(collector)
    )
}
