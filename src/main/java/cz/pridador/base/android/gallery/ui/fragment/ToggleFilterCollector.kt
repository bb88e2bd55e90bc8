package cz.pridador.base.android.gallery.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

// Passes on only values that are true.
class ToggleFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    /**
     * Each true passes, repeats included; false is dropped; non-Boolean throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        if (value as Boolean) {
            collector.emit(value)
        }
    }
}
