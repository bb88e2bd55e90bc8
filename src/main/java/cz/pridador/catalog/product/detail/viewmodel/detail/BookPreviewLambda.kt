/*
 * A state reducer that sets the navigation command to an ebook preview built by the view model's
 * media router from one fixed product detail.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail

internal class BookPreviewLambda(val viewModel: ProductDetailViewModel, private val detail: ProductDetail) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(productDetailViewState: ProductDetailViewState) = productDetailViewState.copy(
        navCommand = detail.run {
            // Gets the four preview sources of the detail plus the product id as a string and its
            // name. The copy keeps every other state field.
            viewModel.mediaNavigationRouter.bookPreview(
                previewEbookPdf,
                previewEbookPdfReader,
                previewEbookEpub,
                previewEbookKindle,
                product.id.toString(),
                product.name,
            )
        },
    )
}
