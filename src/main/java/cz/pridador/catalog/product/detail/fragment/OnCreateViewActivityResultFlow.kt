/*
 * Wraps a stream of activity results. Each collect runs the source through
 * OnCreateViewActivityResultFlowCollector, so downstream sees only the results that collector
 * forwards.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.delegate.fragment.FragmentEventDelegate.Event.OnActivityResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnCreateViewActivityResultFlow(private val flow: Flow<OnActivityResult>) : Flow<OnActivityResult> {

    override suspend fun collect(collector: FlowCollector<OnActivityResult>) {
        flow.collect(OnCreateViewActivityResultFlowCollector(collector))
    }
}
