/*
 * Turns each changed section into a state modifier that marks that section active, deactivates any
 * other active section and asks for a scroll to the top. The modifier is emitted, not applied, so
 * it acts later on whatever state it is given.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import kotlinx.coroutines.flow.FlowCollector

class SectionMapCollector<T>(
    private val collector: FlowCollector<StateModifier<ProductDetailViewState>>,
    private val viewModel: ProductDetailViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val changedSection = value as ProductDetailSection
        // When the content holds no data, the modifier returns the state unchanged and asks for no
        // scroll. Otherwise the updated detail is wrapped again as Success.
        val stateModifier = viewModel.stateModifier { productDetailViewState ->
            productDetailViewState.contentState
                .getData()?.let { productDetail ->
                    productDetailViewState.copy(
                        contentState = DataResult.Success(
                            productDetail.copy(
                                productSections = productDetail.productSections.map { innerSection ->
                                    when {
                                        // Sections match by title only, so every section with that
                                        // title is replaced by the changed one. Example: with A
                                        // active and B inactive, a change to B leaves A inactive
                                        // and B active.
                                        innerSection.title == changedSection.title -> changedSection.toggleActive(true)

                                        innerSection.title != changedSection.title && innerSection.isActive ->
                                            innerSection.toggleActive(false)

                                        else -> innerSection
                                    }
                                },
                            ),
                        ),
                        scrollTo = Event(ScrollRequest.ScrollType.TopScroll),
                    )
                } ?: productDetailViewState
        }

        collector.emit(stateModifier)
    }
}
