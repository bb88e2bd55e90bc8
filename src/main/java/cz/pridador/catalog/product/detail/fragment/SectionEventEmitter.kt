/*
 * Wraps each incoming value in an OnSectionClicked action and forwards it to the wrapped
 * collector; SectionEventFlow creates one per collection.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

internal class SectionEventEmitter<T>(
    private val collector: FlowCollector<ProductDetailAction.OnSectionClicked>,
) : FlowCollector<T> {
    /**
     * A value that is not a ProductDetailSection throws at the cast and nothing is emitted.
     */
    override suspend fun emit(value: T) = collector.emit(
        ProductDetailAction.OnSectionClicked(value as ProductDetailSection),
    )
}
