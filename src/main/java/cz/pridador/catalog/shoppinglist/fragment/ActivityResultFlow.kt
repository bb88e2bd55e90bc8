/*
 * Wraps a source flow of activity-result events so that each collection passes through a new
 * ActivityResultFilter.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityResultFlow(
    private val src: Flow<FragmentEventDelegate.Event.OnActivityResult>,
) : Flow<FragmentEventDelegate.Event.OnActivityResult> {

    override suspend fun collect(collector: FlowCollector<FragmentEventDelegate.Event.OnActivityResult>) {
        // Each call collects src again, so a cold source starts over for every collector.
        src.collect(ActivityResultFilter(collector))
    }
}
