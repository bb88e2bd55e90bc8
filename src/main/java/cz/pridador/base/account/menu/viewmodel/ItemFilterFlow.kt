/*
 * A flow that keeps only OnItemClicked pairs from its source by collecting it through an
 * ItemFilterCollector.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemFilterFlow(
    private val source: Flow<Any>,
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(ItemFilterCollector(collector))
    }
}
