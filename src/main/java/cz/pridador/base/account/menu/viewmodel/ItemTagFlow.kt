/*
 * A flow that turns OnItemClicked pairs into their non-null item tags by collecting the source
 * through an ItemTagCollector.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemTagFlow(
    private val source: Flow<Any>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ItemTagCollector(collector))
    }
}
