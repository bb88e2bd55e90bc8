/*
 * Takes the product with its amount out of the favourite-click command in each incoming pair and
 * emits it downstream.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent as Command
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import kotlinx.coroutines.flow.FlowCollector

class ProductWithAmountCollector<T>(private val downstream: FlowCollector<ProductWithAmount>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The pair's second item, the state, is not used; a first item other than
        // OnProductFavouriteClicked fails the cast.
        downstream.emit(((value as Pair<*, *>).first as Command.OnProductFavouriteClicked).productWithAmount)
    }
}
