/*
 * Forwards the params of the pair's first element after casting it to OnViewInitialized; any other
 * first element makes emit throw ClassCastException.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.settings.model.data.locale.LocaleParams
import kotlinx.coroutines.flow.FlowCollector

class LocaleParamsFlowEmitter constructor(private val downstream: FlowCollector<LocaleParams>) :
    FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        downstream.emit((value.first as LocaleIntent.OnViewInitialized).params)
    }
}
