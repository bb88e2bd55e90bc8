/*
 * Reducer that puts a successful product-list result into the accessories sections of already
 * loaded detail content, leaving other sections and non-success states untouched.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection

class SectionProductsStateModifier(
    private val products: DataResult.Success<DetailProductListProducts>
) : (ProductDetailViewState) -> ProductDetailViewState {

    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        // Only loaded content is updated; the accessories section gets the new products
        val newContentState = (state.contentState as? DataResult.Success)?.let { contentState ->
            contentState.copy(
                contentState.data.copy(
                    productSections = contentState.data.productSections.map {
                        // Every AccessoriesSection is replaced, not only the first one; for
                        // example, sections [A, Acc, B] become [A, Acc', B], where Acc' has
                        // accessoriesState set to products.
                        if (it is ProductDetailSection.AccessoriesSection) {
                            it.copy(accessoriesState = products)
                        } else {
                            it
                        }
                    }
                )
            )
        }

        // When contentState is not Success, the let yields null and the original contentState is
        // kept.
        return state.copy(
            contentState = newContentState ?: state.contentState
        )
    }
}
