/*
 * Returns a copy of the view state whose navCommand comes from the view model's
 * mediaNavigationRouter, chosen by the product's type. All other state fields are kept.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail

// Picks the library screen matching the product type.
internal class LibraryNavModifier(
    private val productDetail: ProductDetail,
    private val viewModel: ProductDetailViewModel,
) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(state: ProductDetailViewState): ProductDetailViewState {
        return state.copy(
            navCommand = when {
                productDetail.productType.isBook() -> viewModel.mediaNavigationRouter.library()
                productDetail.productType.isAudiobook() -> viewModel.mediaNavigationRouter.audioLibrary()
                productDetail.productType.isMagazine() -> viewModel.mediaNavigationRouter.magazines()
                else -> viewModel.mediaNavigationRouter.openApp()
            },
        )
    }
}
