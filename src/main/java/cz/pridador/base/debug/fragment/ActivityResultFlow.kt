/*
 * Wraps an upstream flow of activity-result events so that each collection sends its values
 * through a FilterCollector wrapping the downstream collector.
 */
package cz.pridador.base.debug.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityResultFlow(
    private val flow: Flow<Event.OnActivityResult?>,
) : Flow<Event.OnActivityResult?> {
    override suspend fun collect(collector: FlowCollector<Event.OnActivityResult?>) {
        flow.collect(FilterCollector(collector))
    }
}
