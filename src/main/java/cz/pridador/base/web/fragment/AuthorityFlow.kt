/*
 * Maps each upstream value to its URL's authority by collecting upstream through an
 * AuthorityMapper bound to the caller's collector.
 */
package cz.pridador.base.web.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthorityFlow(
    private val upstream: Flow<Any?>,
    private val fragment: WebBaseFragment,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(AuthorityMapper(collector, fragment))
    }
}
