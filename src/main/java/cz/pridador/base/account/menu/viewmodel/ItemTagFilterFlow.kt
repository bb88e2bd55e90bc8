/*
 * A flow that turns OnItemClicked pairs from its source into their non-null item tags through an
 * ItemTagFilterCollector.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemTagFilterFlow(
    private val source: Flow<Any>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ItemTagFilterCollector(collector))
    }
}
