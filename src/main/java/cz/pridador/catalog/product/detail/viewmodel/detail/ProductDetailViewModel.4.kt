/*
 * Turns product detail intents into one merged stream, starting from a loading content state. Each
 * intent stream yields the intent paired with the current state. Subscription, promo and reload
 * intents become state modifiers through the three lambda fields, which rebuild the view state by
 * copying it. Other streams emit the loaded data, delayed-payment parameters or the chat search
 * result as plain values in the same stream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.general.data.Subscription
import cz.pridador.catalog.product.detail.model.promo.data.ProductPromo
import cz.pridador.catalog.product.detail.navigation.command.ProductDetailNavCommand
import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.redirect.ShowDelayedPaymentUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge

class ProductDetailViewModel : MviViewModel<ProductDetailViewState, ProductDetailAction, ProductDetailIntent>(
    initState = ProductDetailViewState(
        contentState = DataResult.Loading(),
    )
) {

    /**
     * The emitted value is ignored; each emission only sets isLoading and leaves the current
     * content in place.
     */
    private val reload: (Flow<*>) -> Flow<StateModifier<ProductDetailViewState>> = { flow ->
        flow.map {
            stateModifier { copy(isLoading = true) }
        }
    }

    private val subscriptionSelected: (Flow<Subscription>) -> Flow<StateModifier<ProductDetailViewState>> = { flow ->
        flow.map { subscription ->
            stateModifier {
                // If content is not loaded yet, the state is returned unchanged, so a selection
                // made before data arrives has no effect.
                val data = contentState.getData() ?: return@stateModifier this

                // Flags follow the id: with ids A, B, C and B chosen, the flags become false,
                // true, false; an unknown id clears all of them.
                val subscriptions = data.subscriptions
                    .map { it.copy(isSelected = it.subscription.id == subscription.id) }

                // The chosen price goes to both the availability section and the buy-section
                // total, so they stay in step.
                copy(
                    contentState = DataResult.Success(
                        data.copy(
                            productAvailabilityAndPrices = data.productAvailabilityAndPrices.copy(price = subscription.price),
                            subscriptions = subscriptions,
                            productBuySection = data.productBuySection.copy(totalPriceSection = subscription.price),
                        )
                    )
                )
            }
        }
    }

    private val navPromo: (Flow<ProductPromo>) -> Flow<StateModifier<ProductDetailViewState>> = { flow ->
        flow.map { promo ->
            stateModifier {
                // Navigation to the promo product is stored in state under the promo's id.
                copy(
                    navigationState = ProductDetailNavCommand(
                        ProductDetailParams.WithId(promo.id)
                    )
                )
            }
        }
    }


    override fun processedIntents(): Flow<Any> =
        merge(
            intents<ProductDetailIntent.SubscriptionSelected>()
                .map { it.first.subscription }
                .let(subscriptionSelected),
            intents<ProductDetailIntent.ProductPromoSelected>()
                .map { it.first.promo }
                .let(navPromo),
            intents<ProductDetailIntent.Reload>()
                .let(reload),
            intents<ProductDetailIntent.OnDataLoaded>()
                .map { it.first.data },
            intents<ProductDetailIntent.OnDelayedPaymentClicked>()
                .mapNotNull { (intent, state) ->
                    state.contentState.getData()?.product?.product?.id?.let { id ->
                        ShowDelayedPaymentUseCase.Params(
                            intent.delayedPaymentInfo,
                            ProductDetailParams.WithId(id),
                        )
                    }
                },
            intents<ProductDetailIntent.OnChatClicked>()
                .mapNotNull { it.second.chatSearchResult },
        )
}
