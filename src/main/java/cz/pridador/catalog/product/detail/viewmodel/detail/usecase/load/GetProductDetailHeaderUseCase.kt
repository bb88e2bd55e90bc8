/*
 * Builds the product header for each Params emission from the product's name and the rating data
 * of its discussions, so the header depends on both the product and its discussions.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.general.data.ProductDiscussions
import cz.pridador.catalog.product.detail.model.general.data.ProductHeader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetProductDetailHeaderUseCase : UseCase<GetProductDetailHeaderUseCase.Params, ProductHeader> {

    data class Params(
        val product: ProductDetail,
        val productDiscussions: ProductDiscussions,
    )

    override fun Flow<Params>.process(): Flow<ProductHeader> =
        map { value ->
            val params = value
            /**
             * A missing rating counts as 0, and the third header argument marks the rating as
             * shown only when it is above 0.
             */
            val rating = params.productDiscussions.rating ?: 0F
            ProductHeader(
                params.product.product.name,
                rating,
                rating > 0F,
                StringResource.fromString("(" + params.productDiscussions.ratedBy + "x)"),
            )
        }
}
