package cz.pridador.catalog.homepage.adapter

import cz.pridador.base.navigation.command.ShareCommand
import cz.pridador.catalog.homepage.model.data.Banner
import cz.pridador.catalog.homepage.model.data.HomepageProduct
import cz.pridador.catalog.homepage.model.data.HomepageProductList
import cz.pridador.catalog.homepage.viewmodel.localtitle.ViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Each function wraps every upstream value in one event, in order, with no filtering. Mapping is
 * lazy: nothing runs until the result is collected, and upstream errors and completion pass
 * through unchanged.
 */
class LocalTitleAdapter {
    fun LocalTitleStateFlow(source: Flow<ShareCommand.Params>): Flow<ViewEvent.OnShareClicked> {
        return source.map { value ->
            ViewEvent.OnShareClicked(value)
        }
    }

    fun LocalTitleProductFlow(source: Flow<HomepageProduct>): Flow<ViewEvent.OnDecreaseProductAmountClicked> {
        return source.map { value ->
            ViewEvent.OnDecreaseProductAmountClicked(value)
        }
    }

    /**
     * Emits the same event type as LocalTitleProductFlow.
     */
    fun LocalTitleProductItemFlow(source: Flow<HomepageProduct>): Flow<ViewEvent.OnDecreaseProductAmountClicked> {
        return source.map { value -> ViewEvent.OnDecreaseProductAmountClicked(value) }
    }

    fun LocalTitleProductMarkFlow(source: Flow<HomepageProduct>): Flow<ViewEvent.OnProductClicked> {
        return source.map { value -> ViewEvent.OnProductClicked(value) }
    }

    /**
     * Emits the same OnProductClicked as LocalTitleProductMarkFlow, so collectors cannot tell the
     * two sources apart.
     */
    fun LocalTitleProductPriceFlow(source: Flow<HomepageProduct>): Flow<ViewEvent.OnProductClicked> {
        return source.map { value -> ViewEvent.OnProductClicked(value) }
    }

    fun LocalTitleProductListFlow(source: Flow<HomepageProductList>): Flow<ViewEvent.OnProductListScrollChanged> {
        return source.map { value ->
            ViewEvent.OnProductListScrollChanged(value)
        }
    }

    fun LocalTitleBannerFlow(source: Flow<Banner>): Flow<ViewEvent.OnBannerClicked> {
        return source.map { value -> ViewEvent.OnBannerClicked(value) }
    }

}
