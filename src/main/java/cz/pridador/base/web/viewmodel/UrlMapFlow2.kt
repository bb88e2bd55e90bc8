package cz.pridador.base.web.viewmodel

import cz.pridador.base.web.viewmodel.usecase.GetUrlInfoAndCheckUrlUseCase.CheckUrlInfoData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream [Pair] holding a [WebEvent.OnViewInitialized] event to [CheckUrlInfoData]
 * built from the event's web params.
 *
 * See [FlowCollector] followed by [UrlMapCollector]
 */

internal class UrlMapFlow2(private val upstream: Flow<Any>) : Flow<CheckUrlInfoData> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<CheckUrlInfoData>) {
        // Each upstream value maps to exactly one CheckUrlInfoData; the collector casts rather
        // than filters, so other events throw.
        upstream.collect(UrlMapCollector(collector))
    }

}
