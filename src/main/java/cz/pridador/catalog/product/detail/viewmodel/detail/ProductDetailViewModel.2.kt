/*
 * Builds product detail screen state from user actions: each intents stream pairs an action
 * (first) with the current screen state (second), and the processed flows map or filter those
 * pairs. State changes are expressed as StateModifier copies of ProductDetailViewState, covering
 * loading, messages and the better-device comparison.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.detail.misc.navigation.DetailMiscNavigation
import cz.pridador.base.api.detail.misc.navigation.model.BetterDeviceComparationParams
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class ProductDetailViewModel(
    initialState: ProductDetailViewState,
    private val detailMiscNavigation: DetailMiscNavigation,
) : MviViewModel<ProductDetailAction, ProductDetailViewState>(initialState) {

    /** Turns each comparison request into a state change that opens the better device comparison. */
    private val navBetterDevice: (Flow<BetterDeviceComparationParams>) -> Flow<StateModifier<ProductDetailViewState>> =
        { paramsFlow ->
            paramsFlow.map { params ->
                stateModifier {
                    // Only betterDeviceComparison changes; it holds whatever the navigation call
                    // returns for these params, and the copy keeps every other field.
                    copy(betterDeviceComparison = detailMiscNavigation.betterDeviceComparation(params))
                }
            }
        }

    private fun processedIntents(): List<Flow<*>> {
        // The flows carry different element types, which is why the list is typed as Flow<*>.
        return listOf(
            intents<ProductDetailAction.OnAmountInCartChanged>()
                .map { it.first.productListItem.amountInCart },
            intents<ProductDetailAction.OnBreadcrumbClicked>()
                .mapNotNull { it.first.breadcrumb.data },
            intents<ProductDetailAction.OnShowDescriptionClicked>()
                .mapNotNull {
                    // Yields null when content has no data yet, no product, or no description, so
                    // mapNotNull drops such clicks.
                    it.second.contentState.getData()?.product?.descriptionForPriceBeforeDiscount
                },
            // Buying goes on unless the magazine info has to be shown first
            intents<ProductDetailAction.OnBuyClicked>()
                .filter {
                    // Example: while content data is null, null == false is false, so only a false
                    // shouldShowBuyMagazineInfo lets the click through.
                    it.second.contentState.getData()?.product?.productType?.isMagazine == false ||
                        !it.second.shouldShowBuyMagazineInfo
                },
        )
    }

    private fun loadingStateModifier(): StateModifier<ProductDetailViewState> {
        return stateModifier {
            copy(isLoading = true)
        }
    }

    private fun messageStateModifier(message: StringResource): StateModifier<ProductDetailViewState> {
        return stateModifier {
            // Setting a message also ends loading.
            copy(message = Event(message), isLoading = false)
        }
    }
}
