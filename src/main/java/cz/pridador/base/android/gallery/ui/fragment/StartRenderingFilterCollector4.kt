/*
 * Forwards true values to the wrapped collector and silently drops every false value.
 */
package cz.pridador.base.android.gallery.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class StartRenderingFilterCollector4(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only true values are emitted downstream.
        if (value) {
            collector.emit(value)
        }
    }

}
