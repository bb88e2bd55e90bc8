/*
 * Exposes a Boolean source flow that, when collected, delivers only its true values.
 */
package cz.pridador.base.android.gallery.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StartRenderingFilterFlow4(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call wraps the downstream collector in a new filtering collector.
        source.collect(StartRenderingFilterCollector4(collector))
    }

}
