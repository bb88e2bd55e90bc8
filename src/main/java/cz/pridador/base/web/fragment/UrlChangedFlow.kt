/*
 * Wraps upstream so that collecting it yields only its OnUrlChanged values, through
 * UrlChangedFilter.
 */
package cz.pridador.base.web.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UrlChangedFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(UrlChangedFilter(collector))
    }
}
