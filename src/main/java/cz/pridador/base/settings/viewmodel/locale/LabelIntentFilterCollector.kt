/*
 * Forwards a pair unchanged only when its intent is OnRetryClicked. Every other pair is dropped
 * and never reaches the downstream collector.
 */
package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.FlowCollector

class LabelIntentFilterCollector<T>(
    private val collector : FlowCollector<T>
    ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (first) = value as Pair<LocaleIntent, LocaleViewState>
        if (first is LocaleIntent.OnRetryClicked) collector.emit(value)
    }
}
