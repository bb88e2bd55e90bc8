/*
 * Turns image-click actions, paired with the current view state, into navigation commands that
 * open the gallery.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

/** Opens the gallery at the clicked image; skipped when the state has no gallery images. */
class GalleryCommandCollector(private val collector: FlowCollector<NavCommand>, private val viewModel: ProductDetailViewModel) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        // Upstream must only carry OnImageClicked actions, because any other action makes this
        // cast throw.
        val action = value.component1() as ProductDetailAction.OnImageClicked
        val imageUrls = value.component2().contentState.getData()?.galleryInfo?.imageUrls
        val command: NavCommand? = if (imageUrls != null) {
            // The start index is the clicked image's position in the state's list. If the image is
            // not in the list, indexOf gives -1, and that value is passed on as is.
            viewModel.galleryRouter.gallery(
                imageUrls,
                listOf(action.imageUrl.fullUrl),
                imageUrls.indexOf(action.imageUrl)
            )
        } else {
            null
        }
        // Nothing is emitted when the state holds no gallery image list.
        if (command != null) {
            collector.emit(command)
        }
    }
}
