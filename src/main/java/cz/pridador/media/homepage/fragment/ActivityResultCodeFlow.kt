/*
 * Narrows a stream of activity-result events to those with a single request code. Each collect
 * call subscribes to the upstream flow again, wrapping the downstream collector so that matching
 * events pass through unchanged and in upstream order.
 */
package cz.pridador.media.homepage.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityResultCodeFlow(
    private val upstream: Flow<FragmentEventDelegate.Event.OnActivityResult>
) : Flow<FragmentEventDelegate.Event.OnActivityResult> {

    class ActivityResultCodeFlowCollector(
        private val collector: FlowCollector<FragmentEventDelegate.Event.OnActivityResult>
    ) : FlowCollector<FragmentEventDelegate.Event.OnActivityResult> {
        /**
         * Non-matching events are dropped without any signal, so downstream sees nothing for them.
         */
        override suspend fun emit(value: FragmentEventDelegate.Event.OnActivityResult) {
            // Only results for request code 11 pass
            if (value.requestCode == 11) {
                collector.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<FragmentEventDelegate.Event.OnActivityResult>) {
        upstream.collect(ActivityResultCodeFlowCollector(collector))
    }
}
