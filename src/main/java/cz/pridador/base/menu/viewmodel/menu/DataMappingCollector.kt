package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that extracts data from ViewInitialized intent
 */
class DataMappingCollector<T>(private val collector: FlowCollector<Any?>) : FlowCollector<T> {
    /**
     * Needs a Pair whose first is ViewInitialized; otherwise a cast throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        // Inline data mapping logic
        val mappedData = ((value as Pair<MenuIntent, MenuViewState>).first as MenuIntent.ViewInitialized).data
        collector.emit(mappedData)
    }
}
