package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.FlowCollector

// Forwards only pairs whose first element is an OnCloseClicked intent.
class IntentFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast assumes every value is a Pair and throws otherwise; other intents are dropped
        // silently.
        if ((value as Pair<*, *>).first is LocaleIntent.OnCloseClicked) {
            downstream.emit(value)
        }
    }
}
