/*
 * Strips the Boolean flag and emits the inner intent and state pair.
 */
package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.FlowCollector

class LocaleStateFirstCollector<T>(
    private val collector : FlowCollector<Pair<LocaleIntent.OnSelectableLabelButtonClicked, LocaleViewState>>
    ) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast treats the inner pair as nullable, so a null first element is skipped rather
        // than emitted.
        val (first, _) = value as Pair<Pair<LocaleIntent.OnSelectableLabelButtonClicked, LocaleViewState>?, Boolean>
        if (null != first) collector.emit(first)
    }
}
