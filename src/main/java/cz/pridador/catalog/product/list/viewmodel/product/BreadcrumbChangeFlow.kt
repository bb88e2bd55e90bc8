/*
 * A flow of breadcrumb clicks with their view state that leaves out clicks on the breadcrumb
 * already shown last. Collecting it collects the source through a BreadcrumbChangeCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BreadcrumbChangeFlow(
    private val flow: Flow<Pair<ProductListAction.OnBreadcrumbClicked, ProductListViewState>>,
) : Flow<Pair<ProductListAction.OnBreadcrumbClicked, ProductListViewState>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<ProductListAction.OnBreadcrumbClicked, ProductListViewState>>,
    ) {
        // A new filtering collector is made on each collect call, so no state is kept between
        // collections.
        flow.collect(
            BreadcrumbChangeCollector(
                collector
            )
        )
    }

}
