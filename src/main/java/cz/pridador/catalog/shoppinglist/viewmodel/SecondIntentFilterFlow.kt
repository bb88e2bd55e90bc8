/*
 * Flow that relays upstream through SecondIntentFilterCollector, so its collectors receive only
 * pairs led by OnRefreshRequested.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondIntentFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Upstream values that are not Pairs fail the cast in that collector.
        upstream.collect(SecondIntentFilterCollector(collector))
    }
}
