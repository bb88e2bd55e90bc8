/*
 * Turns streams of homepage items into streams of view events, with one nested Flow class per item
 * type. Each class is cold. Calling collect subscribes to its upstream through a wrapping
 * collector, which maps every upstream value to exactly one event and emits it downstream in
 * order, in the same coroutine. No class holds state beyond its upstream and downstream
 * references, and nothing runs until collect is called.
 */
package cz.pridador.catalog.homepage.adapter

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.category.model.data.CategoryItem
import cz.pridador.catalog.homepage.model.data.ArticleLink
import cz.pridador.catalog.homepage.model.data.Banner
import cz.pridador.catalog.homepage.model.data.DailySlasherItem
import cz.pridador.catalog.homepage.model.data.HomepageProduct
import cz.pridador.catalog.homepage.viewmodel.localtitle.ViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state of its own and only groups the adapter flows.
 */
class LocalTitleAdapter {

    class BannerStateFlow(private val upstream: Flow<Banner>) :
        Flow<ViewEvent.OnBannerShow> {

        /**
         * Each call starts a fresh collection of the upstream, so two collectors see two
         * independent runs. Upstream completion and exceptions pass straight through to the
         * caller.
         */
        override suspend fun collect(collector: FlowCollector<ViewEvent.OnBannerShow>) {
            upstream.collect(BannerStateCollector(collector))
        }

        /**
         * T is unchecked here. The cast in emit makes any value that is not a Banner throw
         * ClassCastException, so this collector should only be attached to a Flow<Banner>, as
         * collect does.
         */
        class BannerStateCollector<T>(private val collector: FlowCollector<ViewEvent.OnBannerShow>) :
            FlowCollector<T> {
            override suspend fun emit(value: T) {
                // emit suspends until the downstream has handled the event, so a slow consumer
                // also pauses the upstream.
                collector.emit(ViewEvent.OnBannerShow(value as Banner))
            }
        }
    }

    class ArticleLinkFlow(private val upstream: Flow<ArticleLink>) :
        Flow<ViewEvent.OnArticleLinkClicked> {

        /**
         * The expression body yields Unit, the same as the block form used in BannerStateFlow.
         */
        override suspend fun collect(collector: FlowCollector<ViewEvent.OnArticleLinkClicked>) =
            upstream.collect(ArticleLinkCollector(collector))

        class ArticleLinkCollector<T>(private val collector: FlowCollector<ViewEvent.OnArticleLinkClicked>) :
            FlowCollector<T> {

            override suspend fun emit(value: T) {
                collector.emit(ViewEvent.OnArticleLinkClicked(value as ArticleLink))
            }
        }
    }

    /**
     * The upstream may carry null or any other value, because its content is discarded.
     */
    class ObjectStateFlow(private val upstream: Flow<Any?>) :
        Flow<ViewEvent.NoPayloadEvent> {

        override suspend fun collect(collector: FlowCollector<ViewEvent.NoPayloadEvent>) =
            upstream.collect(ObjectStateCollector(collector))

        class ObjectStateCollector<T>(private val collector: FlowCollector<ViewEvent.NoPayloadEvent>) :
            FlowCollector<T> {

            // Every upstream value, whatever it is, becomes the same event.
            override suspend fun emit(value: T) {
                // NoPayloadEvent is referenced as a single object, so three upstream values
                // produce three emissions of the same instance.
                collector.emit(ViewEvent.NoPayloadEvent)
            }
        }
    }

    class AppActionFlow(private val upstream: Flow<AppAction>) :
        Flow<ViewEvent.OnCatalogButtonClicked> {

        override suspend fun collect(collector: FlowCollector<ViewEvent.OnCatalogButtonClicked>) =
            upstream.collect(AppActionCollector(collector))

        /**
         * The same cast rule as in BannerStateCollector applies here and in the collectors below
         * it.
         */
        class AppActionCollector<T>(private val collector: FlowCollector<ViewEvent.OnCatalogButtonClicked>) :
            FlowCollector<T> {

            override suspend fun emit(value: T) {
                // A value that is not an AppAction throws ClassCastException before anything
                // reaches the downstream.
                collector.emit(ViewEvent.OnCatalogButtonClicked(value as AppAction))
            }
        }
    }

    class CategoryItemFlow(private val upstream: Flow<CategoryItem>) :
        Flow<ViewEvent.OnCategoryClicked> {

        override suspend fun collect(collector: FlowCollector<ViewEvent.OnCategoryClicked>) =
            upstream.collect(CategoryItemCollector(collector))

        class CategoryItemCollector<T>(private val collector: FlowCollector<ViewEvent.OnCategoryClicked>) :
            FlowCollector<T> {

            override suspend fun emit(value: T) {
                collector.emit(ViewEvent.OnCategoryClicked(value as CategoryItem))
            }
        }
    }

    class DailySlasherItemFlow(private val upstream: Flow<DailySlasherItem>) :
        Flow<ViewEvent.OnDailySlasherClicked> {

        override suspend fun collect(collector: FlowCollector<ViewEvent.OnDailySlasherClicked>) =
            upstream.collect(DailySlasherItemCollector(collector))

        class DailySlasherItemCollector<T>(private val collector: FlowCollector<ViewEvent.OnDailySlasherClicked>) :
            FlowCollector<T> {

            override suspend fun emit(value: T) {
                collector.emit(ViewEvent.OnDailySlasherClicked(value as DailySlasherItem))
            }
        }
    }

    /**
     * Each product from the upstream becomes one buy-click event, keeping the upstream order.
     */
    class HomepageProductFlow(private val upstream: Flow<HomepageProduct>) :
        Flow<ViewEvent.OnBuyProductClicked> {

        override suspend fun collect(collector: FlowCollector<ViewEvent.OnBuyProductClicked>) =
            upstream.collect(HomepageProductCollector(collector))

        class HomepageProductCollector<T>(private val collector: FlowCollector<ViewEvent.OnBuyProductClicked>) :
            FlowCollector<T> {

            override suspend fun emit(value: T) {
                // The event carries the product itself, so the downstream sees the same object the
                // upstream emitted.
                collector.emit(ViewEvent.OnBuyProductClicked(value as HomepageProduct))
            }
        }
    }
}
