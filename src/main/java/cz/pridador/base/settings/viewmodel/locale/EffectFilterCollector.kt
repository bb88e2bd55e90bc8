package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.FlowCollector

// Forwards only pairs whose first element is an OnViewInitialized intent.
class EffectFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast assumes every value is a Pair and throws otherwise; other intents are dropped
        // silently.
        if ((value as Pair<*, *>).first is LocaleIntent.OnViewInitialized) {
            downstream.emit(value)
        }
    }
}
