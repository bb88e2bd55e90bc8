package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a downstream collector and forwards only the pairs whose first element is a label button
 * click.
 */
class ContentIntentCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each upstream value must be a Pair, or this cast throws.
        if ((value as Pair<*, *>).first is MenuIntent.LabelButtonClicked) {
            collector.emit(value)
        }
    }
}
