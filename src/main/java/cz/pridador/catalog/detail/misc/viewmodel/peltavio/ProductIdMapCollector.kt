/*
 * Extracts the product id from a view-initialized command and emits it as load parameters for the
 * downstream collector.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent as Command
import cz.pridador.catalog.detail.common.viewmodel.peltavio.usecase.LoadPeltaVioUseCase.PeltaVioParams
import kotlinx.coroutines.flow.FlowCollector

class ProductIdMapCollector<T>(private val downstream: FlowCollector<PeltaVioParams>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The first item of the pair must be OnViewInitialized, or the cast throws.
        val productId = ((value as Pair<*, *>).first as Command.OnViewInitialized).productId
        // Only the product id is set; the other two parameters are passed as null.
        downstream.emit(PeltaVioParams(productId, null, null))
    }
}
