/*
 * State update that sets navCommand to what the navigator's discussionWritePost returns for this
 * product's id.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import discussion.DiscussionNavigator

class DiscussionPostStateModifier(
    private val navigator: DiscussionNavigator,
    private val detail: ProductDetail
) : (ProductDetailViewState) -> ProductDetailViewState {
    override fun invoke(viewState: ProductDetailViewState): ProductDetailViewState {
        // The id is passed as a string, and copy keeps all other fields.
        return viewState.copy(navCommand = navigator.discussionWritePost(detail.product.id.toString()))
    }
}
