/*
 * Flattens the product's parameter groups into one list and emits a ProductParam holding the first
 * few parameters as a short preview, alongside the full grouped parameters.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.general.data.ProductParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.math.min

internal class GetProductDetailParamUseCase : UseCase<ProductDetail, ProductParam> {

    override fun Flow<ProductDetail>.process(): Flow<ProductParam> =
        map { value ->
            val productParams = value.paramGroups
            val flatProductParams = productParams.paramGroups.flatMap { it.params }
            // With 7 flattened params the preview keeps 4; with 2 it keeps both, and with none it
            // is empty.
            val subListSize = min(PRODUCT_DETAIL_SHORT_PARAMS_COUNT, flatProductParams.size)
            ProductParam(
                flatProductParams.take(subListSize),
                productParams,
            )
        }

    companion object {

        private const val PRODUCT_DETAIL_SHORT_PARAMS_COUNT = 4
    }
}
