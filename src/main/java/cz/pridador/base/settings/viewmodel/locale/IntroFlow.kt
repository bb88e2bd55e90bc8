/*
 * Each collection collects the upstream pairs again through an IntroFlowEmitter, so downstream
 * receives one intro flag per pair.
 */
package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntroFlow constructor(private val upstream: Flow<Pair<*, *>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IntroFlowEmitter(collector))
    }
}
