/*
 * Function object for DataResult of DetailProductListProducts that returns the same instance it
 * receives, for places that require a mapper but need no change.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts

object IdentityStateMapper : (DataResult<DetailProductListProducts>) -> DataResult<DetailProductListProducts> {
    override fun invoke(
        result: DataResult<DetailProductListProducts>
    ): DataResult<DetailProductListProducts> {
        return result // Identity - no transformation
    }
}
