/*
 * Passes on only the true values of a Boolean flow through a ToggleFilterCollector, so true,
 * false, true arrives as true, true.
 */
package cz.pridador.base.android.gallery.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToggleFilterFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ToggleFilterCollector(collector))
    }
}
