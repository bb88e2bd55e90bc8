/*
 * Presents a flow of breadcrumbs as a flow of OnBreadcrumbClicked actions with no buffering. Each
 * collect call collects the source through a new BreadcrumbCollector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BreadcrumbFlow(
    private val flow: Flow<Breadcrumb>
) : Flow<ProductListAction.OnBreadcrumbClicked> {

    override suspend fun collect(collector: FlowCollector<ProductListAction.OnBreadcrumbClicked>) {
        // Source values reach the downstream collector one at a time and in order.
        flow.collect(
            BreadcrumbCollector(
                collector
            )
        )
    }
}
