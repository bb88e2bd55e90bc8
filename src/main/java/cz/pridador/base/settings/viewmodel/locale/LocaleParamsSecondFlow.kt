/*
 * Follows the same pattern as LocaleParamsFlow but routes through LocaleParamsSecondFlowEmitter;
 * the flow is cold, so each collect call collects the upstream again.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.settings.model.data.locale.LocaleParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocaleParamsSecondFlow constructor(
    private val upstream: Flow<Pair<*, *>>
) : Flow<LocaleParams> {
    override suspend fun collect(collector: FlowCollector<LocaleParams>) {
        upstream.collect(LocaleParamsSecondFlowEmitter(collector))
    }
}
