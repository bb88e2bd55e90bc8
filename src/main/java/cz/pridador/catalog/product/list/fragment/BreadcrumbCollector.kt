/*
 * Adapts a downstream collector of breadcrumb-click actions so it can take raw upstream values,
 * wrapping each one in ProductListAction.OnBreadcrumbClicked.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

class BreadcrumbCollector<T>(
    private val collector: FlowCollector<ProductListAction.OnBreadcrumbClicked>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a Breadcrumb fails the cast, and nothing is emitted for it.
        collector.emit(ProductListAction.OnBreadcrumbClicked(value as Breadcrumb))
    }
}
