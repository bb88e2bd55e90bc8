/*
 * Cold filter flow: each collect forwards only those Pair elements whose intent is
 * OnProductAmountSelected, passing them on unchanged.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntentFirstFilterFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(IntentFirstFilterCollector(collector))
    }
}
