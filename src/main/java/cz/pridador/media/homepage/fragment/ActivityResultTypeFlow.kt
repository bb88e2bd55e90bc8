/*
 * Filters an untyped event stream down to activity-result events, so downstream code can treat the
 * output as that type. Each collect wraps the downstream collector and subscribes upstream anew.
 */
package cz.pridador.media.homepage.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityResultTypeFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    class ActivityResultTypeFlowCollector(
        private val collector: FlowCollector<Any?>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Null and every other type fail this check and are dropped.
            if (value is FragmentEventDelegate.Event.OnActivityResult) {
                collector.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ActivityResultTypeFlowCollector(collector))
    }
}
