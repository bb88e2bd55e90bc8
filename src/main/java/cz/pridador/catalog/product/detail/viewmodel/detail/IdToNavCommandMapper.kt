/*
 * Converts each product id from upstream into a navigation command that opens the detail of that
 * product.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.catalog.product.detail.navigation.command.ProductDetailNavCommand
import kotlinx.coroutines.flow.FlowCollector

class IdToNavCommandMapper(
    private val downstream: FlowCollector<ProductDetailNavCommand>,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // Any Int id, including zero or a negative value, goes into ProductDetailParams.WithId
        // unchanged, because nothing here checks it.
        downstream.emit(ProductDetailNavCommand(ProductDetailParams.WithId(value)))
    }
}
