/*
 * Drops the false values of a Boolean flow through a TrueFilterCollector, so false, true, false
 * yields a single true.
 */
package cz.pridador.base.android.gallery.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueFilterFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(TrueFilterCollector(collector))
    }
}
