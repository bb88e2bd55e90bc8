/*
 * Provides a stateless function object that returns its product-list result argument unchanged,
 * for use where a state-modifying function is required but nothing should change.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts

object IdentityStateModifier :
    (DataResult<DetailProductListProducts>) -> DataResult<DetailProductListProducts> {

    override fun invoke(
        stateModifier: DataResult<DetailProductListProducts>
    ): DataResult<DetailProductListProducts> = stateModifier
}
