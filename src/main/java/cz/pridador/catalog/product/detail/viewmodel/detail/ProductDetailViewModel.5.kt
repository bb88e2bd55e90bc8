/*
 * Holds the product detail screen's MVI logic, turning intents paired with the current state into
 * navigation commands, comparison parameters, quantity-discount parameters and state modifiers.
 * The helpers that read state are extensions on the flow of (intent, state) pairs and reach the
 * loaded content through getData. Where that content is missing, mapNotNull drops the element.
 * State changes are built with stateModifier, and each one yields a copy of the state with a
 * single field replaced.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import bg.ReviewNavigationRouter
import cz.pridador.base.api.detail.misc.navigation.model.BetterDeviceComparationParams
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.viewmodel.usecase.ChangeProductQuantityDiscountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class ProductDetailViewModel
    :
    MviViewModel
        <ProductDetailViewIntent, ProductDetailViewState>
        (
        initialState = ProductDetailViewState()
    ) {

    /**
     * Intents paired with the current state; posting sync is started on collection.
     */
    private fun processedIntents(): Flow<Pair<ProductDetailViewIntent, ProductDetailViewState>> =
        intents()

    // The cast is unchecked, so the upstream flow must already hold only OnNavCommandClicked
    // intents. Any other intent type throws ClassCastException here.
    private fun Flow<Pair<ProductDetailViewIntent, ProductDetailViewState>>.navCommands(): Flow<NavCommand> =
        map { (it.first as ProductDetailViewIntent.OnNavCommandClicked).navCommand }

    private fun Flow<Pair<ProductDetailViewIntent, ProductDetailViewState>>.betterDeviceComparationParams():
        Flow<BetterDeviceComparationParams> =
        mapNotNull {
            // Elements whose content is not loaded, or that lack a product, are dropped rather
            // than emitted. The output can therefore emit fewer items than it received.
            it.second.contentState.getData()?.product?.product?.let { product ->
                BetterDeviceComparationParams(product.id, product.name, product.imgUrl)
            }
        }

    private fun Flow<Pair<ProductDetailViewIntent, ProductDetailViewState>>.quantityDiscountParams():
        Flow<ChangeProductQuantityDiscountUseCase.Params> =
        mapNotNull {
            val discounts = it.second.contentState.getData()?.productQuantityDiscounts
            val detail = it.second.contentState.getData()?.product
            // Both the discounts and the loaded product are required
            if (discounts != null && detail != null) {
                ChangeProductQuantityDiscountUseCase.Params(
                    discounts,
                    ChangeProductQuantityDiscountUseCase.Source.Detail,
                    detail.minimumAmount.toInt(),
                    detail.amountInPack,
                    detail.currency
                )
            } else {
                // Returning null makes mapNotNull skip this element, so no Params are emitted
                // until both the discounts and the product are present.
                null
            }
        }

    /**
     * Flips the description expansion of the loaded content, leaving other content states untouched.
     */
    private fun toggleDesc(): (Flow<ProductDetailViewIntent>) -> Flow<StateModifier<ProductDetailViewState>> =
        { intents ->
            intents.map {
                stateModifier {
                    // If the content is not Data, getData yields null and contentState is kept as
                    // is. Otherwise it is rewrapped with the flag inverted, e.g. false becomes
                    // true, so two toggles restore the original value.
                    copy(
                        contentState = contentState.getData()?.let { data ->
                            data.copy(descriptionOpen = !data.descriptionOpen)
                        }?.let { DataResult.Data(it) } ?: contentState
                    )
                }
            }
        }

    private fun stopLoading(): StateModifier<ProductDetailViewState> =
        stateModifier {
            // Only isLoading changes, and every other field is copied unchanged.
            copy(isLoading = false)
        }

    private fun navReviews(
        router: ReviewNavigationRouter
    ): (Flow<ProductDetail>) -> Flow<StateModifier<ProductDetailViewState>> =
        { details ->
            details.map { detail ->
                stateModifier {
                    // Each emitted detail produces one modifier that sets navCommand to the
                    // router's review-list command, built from the product's id, name and image
                    // URL.
                    copy(
                        navCommand = router.reviewList(
                            detail.product.id,
                            detail.product.name,
                            detail.product.imgUrl
                        )
                    )
                }
            }
        }
}
