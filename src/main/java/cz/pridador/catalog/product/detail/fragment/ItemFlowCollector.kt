/*
 * Acts as a collector rather than a flow. Each NavigationReference passed to emit is wrapped in
 * OnNavigationReferenceInvoked and forwarded to the wrapped collector, and emit suspends until
 * that downstream emit returns.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector
import app.navigation.resolve.NavigationReference

public class ItemFlowCollector(
    private val collector: FlowCollector<ProductDetailAction>,
) : FlowCollector<NavigationReference> {
    override suspend fun emit(value: NavigationReference) {
        collector.emit(ProductDetailAction.OnNavigationReferenceInvoked(value))
    }
}
