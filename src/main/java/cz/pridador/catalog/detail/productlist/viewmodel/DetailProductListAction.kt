/*
 * Intents that the product list view model receives: start-up of the view with its params and
 * column count, a bare NoArgAction, actions on a single product, and collapsing or expanding a
 * product group. Because the class is sealed, every subtype is declared here, so a when over them
 * can be exhaustive.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListParams
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup

sealed class DetailProductListAction : MviIntent
{
    // Carries the screen params together with the number of product columns the view shows.
    data class OnViewInitialized(val params: DetailProductListParams, val productColumnCnt: Int) : DetailProductListAction()

    // A singleton with no payload.
    object NoArgAction : DetailProductListAction()

    data class OnAddProductToCartClicked(
        val product: DetailProductListProduct
    ) : DetailProductListAction()

    data class OnShowProductDetailClicked(
        val product: DetailProductListProduct
    ) : DetailProductListAction()

    data class OnIncreaseProductAmountClicked(
        val product: DetailProductListProduct
    ) : DetailProductListAction()

    data class OnDecreaseProductAmountClicked(
        val product: DetailProductListProduct
    ) : DetailProductListAction()

    data class OnFavouriteProductClicked(
        val product: DetailProductListProduct
    ) : DetailProductListAction()

    data class OnCollapseGroupClicked(
        val productsGroup: DetailProductListProductsGroup
    ) : DetailProductListAction()

    data class OnExpandGroupClicked(
        val productsGroup: DetailProductListProductsGroup
    ) : DetailProductListAction()
}
