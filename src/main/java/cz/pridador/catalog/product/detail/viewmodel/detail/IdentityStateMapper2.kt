/*
 * Returns the given DataResult of DetailProductListProducts unchanged, as the same instance,
 * through a function object.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts

private object IdentityStateMapper2 : (DataResult<DetailProductListProducts>) -> DataResult<DetailProductListProducts> {
    override fun invoke(result: DataResult<DetailProductListProducts>) = result
}
