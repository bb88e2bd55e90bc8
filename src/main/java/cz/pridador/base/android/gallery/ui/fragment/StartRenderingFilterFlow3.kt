/*
 * Wraps a Boolean source flow so that each collection only delivers its true values.
 */
package cz.pridador.base.android.gallery.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StartRenderingFilterFlow3(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new filtering collector is created on each collect call, so separate collections share
        // no state.
        source.collect(StartRenderingFilterCollector3(collector))
    }

}
