/*
 * Turns each action–state pair into the navigation command returned by the router's alzaNeo method
 * and forwards it downstream. The action is cast without a check, so the upstream flow must carry
 * only OnAlzaNeoClicked, and any other action fails the cast.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction as Action
import cz.pridador.base.api.detail.misc.navigation.model.AlzaNeoParams
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

internal class AlzaNeoCollector(
    private val collector: FlowCollector<NavCommand>,
    private val viewModel: ProductDetailViewModel,
) : FlowCollector<Pair<Action, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<Action, ProductDetailViewState>) {
        value.let { (intent, _) ->
            intent as Action.OnAlzaNeoClicked

            val navParams = AlzaNeoParams(
                productId = intent.alzaNeoInfo.productId,
                screenTitle = intent.alzaNeoInfo.screenTitle,
                screenInfoItems = intent.alzaNeoInfo.screenInfoItems,
                imgUrl = intent.alzaNeoInfo.imgUrl,
                termsUrl = intent.alzaNeoInfo.termsUrl,
            )
            // The params copy each field of alzaNeoInfo, and emit suspends until the downstream
            // collector has handled the command.
            collector.emit(viewModel.detailMiscNavigationRouter.alzaNeo(navParams))
        }
    }
}
