/*
 * Each collection routes the upstream pairs through a LocaleParamsFlowEmitter, which passes the
 * params of each OnViewInitialized intent downstream.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.settings.model.data.locale.LocaleParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocaleParamsFlow constructor(private val upstream: Flow<Pair<*, *>>) : Flow<LocaleParams> {
    override suspend fun collect(collector: FlowCollector<LocaleParams>) {
        upstream.collect(LocaleParamsFlowEmitter(collector))
    }
}
