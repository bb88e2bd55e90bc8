package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.FlowCollector

class SetLocaleIntentFilter<T> constructor(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    /**
     * Every value must be a Pair, otherwise the cast throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        // Only intent/state pairs whose intent is OnViewInitialized pass through
        if ((value as Pair<*, *>).first is LocaleIntent.OnViewInitialized) {
            downstream.emit(value)
        }
    }
}
