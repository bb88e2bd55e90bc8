/*
 * Turns a flow of any element type into a flow that emits ProductListAction.FilterClicked once for
 * each source value.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SingletonEventOneFlow(
    private val flow: Flow<*>
) : Flow<ProductListAction.FilterClicked> {

    override suspend fun collect(collector: FlowCollector<ProductListAction.FilterClicked>) {
        // For example, three source emissions give three FilterClicked actions.
        flow.collect(
            SingletonEventOneCollector(
                collector
            )
        )
    }
}
