/*
 * Handles the show-AR-model action. It reads the loaded product from the current state, sends a
 * ThreeDimensionalModelClick analytics event with its id and name, then emits params made of the
 * action's url and the product name. The cast is unchecked, so upstream must carry only
 * OnShowArModelClicked.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction as Action
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.catalog.product.detail.model.general.data.ThreeDimensionalModelParams
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

internal class ThreeDimensionalModelCollector(
    private val collector: FlowCollector<ThreeDimensionalModelParams>,
    private val viewModel: ProductDetailViewModel,
) : FlowCollector<Pair<Action, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<Action, ProductDetailViewState>) {
        value.let { (intent, currentState) ->
            intent as Action.OnShowArModelClicked

            // If getData yields null or the product is null, no analytics event is sent and
            // nothing is emitted. Otherwise the event is sent before the params are emitted.
            currentState.contentState.getData()
                ?.product?.product
                ?.let { product ->
                    viewModel.analyticsNavigationRouter.sendEvent(
                        AnalyticsEvent.ThreeDimensionalModelClick(
                            itemId = product.id.toString(),
                            itemName = product.name,
                        ),
                    )
                    ThreeDimensionalModelParams(intent.url, product.name)
                }
                ?.let { collector.emit(it) }
        }
    }
}
