/*
 * Exposes an action-state flow as a flow of AddFileUseCase.Params by mapping each pair through
 * MapUploadRequestCollector.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.dynamicform.viewmodel.form.usecase.AddFileUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapUploadRequestFlow(
    private val sourceFlow: Flow<Pair<ReviewAction, DetailWriteReviewViewState>>
) : Flow<AddFileUseCase.Params> {
    /**
     * Pairs without a usable file, attachments or form produce no item downstream.
     */
    override suspend fun collect(collector: FlowCollector<AddFileUseCase.Params>) = sourceFlow.collect(
        MapUploadRequestCollector(collector)
    )
}
