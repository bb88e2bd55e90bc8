/*
 * Turns a list of homepage title responses into adapter data for the list UI, one entry per
 * response in the same order. Each item's navigation action is checked with the action resolver,
 * and items whose actions cannot be resolved are skipped. Daily slasher times are converted to UTC
 * with the settings factory before deciding sold-out state and countdown. The catalog sections
 * title is built only when a remote config flag is on. A final pass removes titles that produced
 * nothing, and removes loaded titles that ended up with an empty item collection.
 */
package cz.pridador.catalog.homepage.model.transform

import app.action2.toData
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import cz.pridador.base.api.catalog.product.api.model.data.PriceInfo
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.config.RemoteConfig
import cz.pridador.base.time.CountdownInfoFactory
import cz.pridador.base.time.convertOldApiTimeToUtcTime
import cz.pridador.base.time.isFutureTime
import cz.pridador.base.widget.list.compose.ScrollOffset
import cz.pridador.catalog.category.model.data.CategoryItem
import cz.pridador.catalog.homepage.model.data.ArticleLink
import cz.pridador.catalog.homepage.model.data.Banner
import cz.pridador.catalog.homepage.model.data.CategoriesNavigation
import cz.pridador.catalog.homepage.model.data.DailySlasherItem
import cz.pridador.catalog.homepage.model.data.HomepageProduct
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData.ArticleLinkData
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData.BannersData
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData.CategoryTilesData
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData.DailySlashers
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData.NavigationData
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData.ProductsData
import cz.pridador.catalog.homepage.model.response.LocalTitleResponse
import cz.pridador.catalog.homepage.model.response.LocalTitleResponse.ArticleLinkResponse
import cz.pridador.catalog.homepage.model.response.LocalTitleResponse.BannersResponse
import cz.pridador.catalog.homepage.model.response.LocalTitleResponse.CategoriesResponse
import cz.pridador.catalog.homepage.model.response.LocalTitleResponse.DailySlashersResponse
import cz.pridador.catalog.homepage.model.response.LocalTitleResponse.NavigationResponse
import cz.pridador.catalog.homepage.model.response.LocalTitleResponse.ProductsResponse
import cz.pridador.catalog.homepage.model.response.LocalTitleResponse.SectionsResponse
import app.navigation.resolve.NavigationActionResolver
import resources.StringRes
import com.russhwolf.settings.Settings

/**
 * The resolver decides which items survive, the settings factory is needed for slasher time
 * conversion, and the remote config gates the sections title; the class keeps no other state, so
 * repeated calls with the same input give the same shape.
 */
class LocalTitleItemsResponseTransformer(
    private val actionNavigationRouter: NavigationActionResolver,
    private val settingsFactory: Settings.Factory,
    private val remoteConfig: RemoteConfig
) : LocalTitleItemsTransformer<List<LocalTitleResponse>> {

    /**
     * A null response value means that title is still loading: it is emitted with isLoading true
     * and an empty item list, so the final filter keeps it as a placeholder.
     */
    override fun invoke(items: List<LocalTitleResponse>): List<LocalTitleAdapterData<*>> =
        items.map { item ->
            when (item) {
                is ProductsResponse -> ProductsData(
                    title = item.title.orEmpty(),
                    itemScrollOffset = ScrollOffset(),
                    isLoading = item.commodities.value == null,
                    items = item.commodities.value?.mapNotNull { product ->
                        val action = product.self
                            .takeIf { actionNavigationRouter.canResolveAction(it.toData()) }
                            ?.toData()
                        // A product whose own action cannot be resolved is dropped by mapNotNull,
                        // so one bad product shrinks the row instead of failing it.
                        if (action != null) {
                            // The response price info is wrapped in PriceInfo, and stickers are
                            // always left empty for homepage products.
                            val productData = Product(
                                id = product.id,
                                name = product.name,
                                imgUrl = product.imgUrl,
                                priceInfo = PriceInfo(product.priceInfo),
                                price = product.price,
                                cPrice = product.cPrice,
                                availability = product.availability,
                                ratingStars = product.ratingStars,
                                stickers = emptyList(),
                            )
                            // onBuyClick may be absent; a product is kept only when both its own
                            // action and its buy action resolve.
                            val onBuyClickAction = product.onBuyClick
                                ?.takeIf { actionNavigationRouter.canResolveAction(it.toData()) }
                                ?.toData()
                            // Cart amount always starts as a fresh AmountInCart.
                            if (onBuyClickAction != null) {
                                HomepageProduct(
                                    self = action,
                                    product = productData,
                                    onBuyClick = onBuyClickAction,
                                    amountInCart = AmountInCart(),
                                )
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } ?: listOf(),
                )

                is DailySlashersResponse -> DailySlashers(
                    title = item.title.orEmpty(),
                    isLoading = item.commodities.value == null,
                    items = item.commodities.value?.mapNotNull { slasher ->
                        val action = slasher.self
                            .takeIf { actionNavigationRouter.canResolveAction(it.toData()) }
                            ?.toData()
                        if (action != null) {
                            // Both times are converted before comparison, so the future-time
                            // checks below work on UTC values.
                            val startTimeUtc = slasher.startTime.convertOldApiTimeToUtcTime(settingsFactory)
                            val endTimeUtc = slasher.endTime.convertOldApiTimeToUtcTime(settingsFactory)
                            // The offer counts as live while either bound is ahead: with the start
                            // passed and the end ahead it is running, but with both passed it is
                            // over.
                            val isTimeValid = startTimeUtc.isFutureTime() || endTimeUtc.isFutureTime()
                            // Sold out when exactly 0.0 remains or the time window is over; an
                            // offer with 3.0 left but with both times past is still sold out.
                            val isSoldOut = slasher.availableAmount == 0.0 || !isTimeValid
                            DailySlasherItem(
                                self = action,
                                product = Product(
                                    id = 0,
                                    name = slasher.name,
                                    imgUrl = slasher.imgUrl,
                                    priceInfo = PriceInfo(priceWithVat = slasher.price),
                                    price = slasher.price,
                                    cPrice = slasher.cPrice,
                                    availability = slasher.availability,
                                    ratingStars = slasher.ratingStars,
                                    stickers = emptyList(),
                                ),
                                countdownInfo = if (!isSoldOut) {
                                    // Countdown is built only for offers that are not sold out,
                                    // with separate texts for before start and before end.
                                    CountdownInfoFactory().getCountdownInfo(
                                        startTime = startTimeUtc,
                                        endTime = endTimeUtc,
                                        beforeStartTextResId = StringRes.lt_dailySlasher_startsIn,
                                        beforeEndTextResId = StringRes.lt_dailySlasher_endsIn
                                    )
                                } else {
                                    // Sold-out offers carry no countdown.
                                    null
                                },
                                isSoldOut = isSoldOut,
                            )
                        } else {
                            null
                        }
                    } ?: listOf()
                )

                is BannersResponse -> BannersData(
                    isLoading = item.banners.value == null,
                    items = item.banners.value?.mapNotNull { banner ->
                        val action = banner.self
                            .toData()
                            .takeIf { actionNavigationRouter.canResolveAction(it) }
                            ?.let { it.copy(name = it.name ?: banner.name) }
                        // The action got the banner's name when it had none of its own; banners
                        // whose action cannot be resolved are skipped.
                        if (action != null) {
                            Banner(
                                img = banner.img,
                                name = banner.name,
                                self = action
                            )
                        } else {
                            null
                        }
                    } ?: listOf()
                )

                is CategoriesResponse -> CategoryTilesData(
                    null,
                    isLoading = item.categories.value == null,
                    items = item.categories.value?.mapNotNull { category ->
                        val action = category.self
                            .toData()
                            .takeIf { actionNavigationRouter.canResolveAction(it) }
                            ?.let { it.copy(name = it.name ?: category.name) }
                        // Same filtering and name fallback as banners; isSections false marks
                        // these tiles as plain categories.
                        if (action != null) {
                            CategoryItem(
                                name = category.name,
                                imgUrl = category.img,
                                self = action
                            )
                        } else {
                            null
                        }
                    } ?: listOf(),
                    isSections = false
                )

                is NavigationResponse -> NavigationData(
                    isLoading = false,
                    items = CategoriesNavigation(
                        title = item.title,
                        self = item.categories.self.toData()
                    )
                )

                is SectionsResponse -> if (remoteConfig.getBoolean("showHomepageCatalogSections")) {
                    // Reached only when the "showHomepageCatalogSections" flag is true; the tiles
                    // reuse CategoryTilesData with isSections true.
                    CategoryTilesData(
                        null,
                        isLoading = item.sections.value == null,
                        items = item.sections.value?.mapNotNull { section ->
                            val action = section.self
                                .toData()
                                .takeIf { actionNavigationRouter.canResolveAction(it) }
                                ?.let { it.copy(name = it.name ?: section.name) }
                            if (action != null) {
                                CategoryItem(
                                    name = section.name,
                                    imgUrl = section.img,
                                    self = action
                                )
                            } else {
                                null
                            }
                        } ?: listOf(),
                        isSections = true
                    )
                } else {
                    // With the flag off the title becomes null and filterNotNull removes it.
                    null
                }

                is ArticleLinkResponse ->
                    item.articleLinkItem.img?.let {
                        // Built only when the article has an image URL; without one the entry is
                        // null and removed.
                        ArticleLinkData(
                            isLoading = false,
                            items = ArticleLink(
                                appAction = item.articleLinkItem.self.toData(),
                                imgUrl = it
                            )
                        )
                    }
            }
        }.filterNotNull().filter {
            // Loaded titles whose items form an empty collection are dropped
            when (it.isLoading) {
                // Non-collection items, such as a single navigation or article link, fail the cast
                // and are kept; a loaded products title whose every product was filtered out has
                // an empty list and is dropped.
                false -> (it.items as? Collection<*>)?.isNotEmpty() ?: true
                else -> true
            }
        }
}
