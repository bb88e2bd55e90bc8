package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that only passes on intent pairs whose intent is SwitchClicked
 */
class FilteredIntentCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    /**
     * Every value must be a Pair, or this cast throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        // Inline filtering logic
        val shouldEmit = (value as Pair<*, *>).first is MenuIntent.SwitchClicked
        // Pairs holding any other intent are dropped without error.
        if (shouldEmit) {
            collector.emit(value)
        }
    }
}
