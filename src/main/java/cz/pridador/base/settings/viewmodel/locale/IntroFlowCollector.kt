/*
 * Unwraps each pair reaching IntroFlow2 and emits only the intent's intro flag. The view state is
 * dropped.
 */
package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.FlowCollector

class IntroFlowCollector<T>(
    private val collector : FlowCollector<Boolean>
    ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (first) = value as Pair<LocaleIntent.OnViewInitialized, LocaleViewState>
        collector.emit(first.params.intro)
    }
}
