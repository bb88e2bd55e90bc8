/*
 * Emits the params held by the pair's first element downstream; the cast fails with
 * ClassCastException unless that element is OnViewInitialized.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.settings.model.data.locale.LocaleParams
import kotlinx.coroutines.flow.FlowCollector

class LocaleParamsSecondFlowEmitter constructor(
    private val downstream: FlowCollector<LocaleParams>
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        downstream.emit((value.first as LocaleIntent.OnViewInitialized).params)
    }
}
