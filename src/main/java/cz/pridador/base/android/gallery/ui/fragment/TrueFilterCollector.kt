package cz.pridador.base.android.gallery.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

// Passes on only values that are true.
class TrueFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    /**
     * A non-Boolean value throws ClassCastException; false values are dropped silently.
     */
    override suspend fun emit(value: T) {
        if (value as Boolean) {
            collector.emit(value)
        }
    }
}
