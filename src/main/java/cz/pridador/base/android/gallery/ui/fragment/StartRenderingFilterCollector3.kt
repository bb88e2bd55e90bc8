/*
 * Passes only true values on to the wrapped collector, so false values never reach downstream.
 */
package cz.pridador.base.android.gallery.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class StartRenderingFilterCollector3(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value returns without emitting.
        if (value) {
            collector.emit(value)
        }
    }

}
