/*
 * Sets navCommand to the router's write-review command, passing the product's id, name and image
 * URL with no preset rating. The product comes from the constructor's detail, not from the
 * incoming state.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import reviews.navigation.ReviewNavigationRouter

internal class ReviewStateModifier(private val router: ReviewNavigationRouter, private val detail: ProductDetail) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState =
            state.copy(
                    navCommand = router.writeReview(
                            productId = detail.product.id,
                            name = detail.product.name,
                            imgUrl = detail.product.imgUrl,
                            rating = null
                    )
            )
}
