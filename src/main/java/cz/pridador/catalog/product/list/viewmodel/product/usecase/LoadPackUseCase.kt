/*
 * Loads a pack or a commodity group on request. It first reports a category view to analytics
 * using that id, then asks the repository to load it, and emits one Unit when the load returns.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

import app.analytics2.AnalyticsTracker
import cz.pridador.base.api.analytics.api.model.AnalyticsView
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.model.product.data.LoadPackParams
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

public class LoadPackUseCase(
    private val repository: ProductListRepository,
    private val analyticsNavigationRouter: AnalyticsTracker
) : UseCase<LoadPackParams, Unit> {
    override fun Flow<LoadPackParams>.process(): Flow<Unit> {
        // With transformLatest, newer params cancel a load still in progress, so Unit is emitted
        // only for the load that finishes.
        return transformLatest {params ->
            when (params) {
                is LoadPackParams.Pack -> {
                    // The view is sent before the load starts, so it is recorded even if the load
                    // then throws or is cancelled.
                    analyticsNavigationRouter.sendView(AnalyticsView.Category(params.packId))
                    repository.loadPack(params.packId)
                }
                is LoadPackParams.CommodityGroup -> {
                    analyticsNavigationRouter.sendView(AnalyticsView.Category(params.commodityGroupId))
                    repository.loadCommodityGroup(params.commodityGroupId)
                }
            }.also {
                emitAll(flowOf(Unit))
            }
        }
    }
}
