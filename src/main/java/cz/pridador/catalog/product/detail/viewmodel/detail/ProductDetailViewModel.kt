package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.mvi.stateModifier
import app.feedback.FeedbackNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class ProductDetailViewModel {

    // Each flow passes on only the (intent, state) pairs of one intent type.
    private fun processedIntents(
        intents: Flow<Pair<ProductDetailIntent, ProductDetailViewState>>,
    ): List<Flow<Pair<ProductDetailIntent, ProductDetailViewState>>> = listOf(
        intents.filter { it.first is ProductDetailIntent.OnScreenShown },
        intents.filter { it.first is ProductDetailIntent.OnRefresh },
        intents.filter { it.first is ProductDetailIntent.OnFeedbackClicked },
        intents.filter { it.first is ProductDetailIntent.OnShareClicked },
        intents.filter { it.first is ProductDetailIntent.OnBackClicked },
        intents.filter { it.first is ProductDetailIntent.OnErrorDismissed },
    )

    // Every emission stores the feedback navigation for the currently loaded product, if any.
    private fun openFeedback(
        feedbackNavigation: FeedbackNavigation,
    ): (Flow<*>) -> Flow<StateModifier<ProductDetailViewState>> = { flow ->
        flow.map {
            // The emitted value is ignored. The product id comes from the state this modifier is
            // given, so while no product data is loaded, the feedback navigation is built with a
            // null id.
            stateModifier {
                // Only navigation is replaced; every other field of the state is kept as it was.
                copy(
                    navigation = feedbackNavigation.feedback(
                        getData(contentState)?.product?.product?.id,
                        null,
                    ),
                )
            }
        }
    }
}
