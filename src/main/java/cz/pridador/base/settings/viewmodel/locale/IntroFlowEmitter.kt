/*
 * Maps each pair to its first element's params.intro; a first element that isn't OnViewInitialized
 * makes the cast throw ClassCastException.
 */
package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.FlowCollector

class IntroFlowEmitter constructor(private val downstream: FlowCollector<Boolean>) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        downstream.emit((value.first as LocaleIntent.OnViewInitialized).params.intro)
    }
}
