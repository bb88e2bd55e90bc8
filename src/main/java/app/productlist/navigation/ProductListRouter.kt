/*
 * Maps catalog navigation requests onto PushProductListCommand values carrying ProductListParams.
 * The Meta-based entry points parse meta.href: search reads the exp query parameter, pack takes
 * the last path segment as an id, and category reads the id before any query plus optional t and p
 * parameters. Each parser turns any exception into NavCommand.doNothing() instead of throwing. The
 * overloads taking ids or a search term build the command directly.
 */
package app.productlist.navigation

import android.net.UrlQuerySanitizer
import app.analytics2.AnalyticsTracker
import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.fromString
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.utils.ktx.getQueryParameter
import cz.pridador.base.utils.ktx.lastPathSegment
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.catalog.product.list.navigation.command.PushProductListCommand
import navigation.catalog.CatalogNavigation

class ProductListRouter(analyticsNavigationRouter: AnalyticsTracker) :
    CatalogNavigation {

    companion object {}

    private val analyticsRouter = analyticsNavigationRouter

    override fun pack(meta: Meta): NavCommand {
        return packNavCommandFromMeta(meta)
    }

    override fun pack(packId: Int): NavCommand {
        return PushProductListCommand(
            ProductListParams.Pack(
                packId = packId
            )
        )
    }

    override fun discountCoupons(
        categoryId: Int,
        categoryType: String,
        categoryTypeId: Int,
    ): NavCommand {
        return PushProductListCommand(
            ProductListParams.DiscountCoupons(
                categoryId = categoryId,
                categoryTypeId = categoryTypeId,
                categoryType = categoryType
            )
        )
    }

    override fun category(meta: Meta): NavCommand {
        // Both category and categoryProducer share this parser with the same default type
        // "CATEGORY", so producer links yield ordinary Category params.
        return categoryNavCommandFromMeta(meta, "CATEGORY")
    }

    override fun categoryProducer(meta: Meta): NavCommand {
        return categoryNavCommandFromMeta(meta, "CATEGORY")
    }

    override fun search(meta: Meta): NavCommand {
        return searchNavCommandFromMeta(meta)
    }

    override fun search(searchTerm: String): PushProductListCommand {
        return PushProductListCommand(ProductListParams.Search(searchTerm))
    }

    private fun searchNavCommandFromMeta(meta: Meta): NavCommand {
        return try {
            // requireNotNull throws when exp is absent, which the catch below turns into
            // doNothing.
            val expertUrl = requireNotNull(Uri.fromString(meta.href).getQueryParameter("exp"))
            search(expertUrl)
        } catch (e: Exception) {
            NavCommand.doNothing()
        }
    }

    private fun packNavCommandFromMeta(meta: Meta): NavCommand {
        return try {
            val href = meta.href
            // A missing or non-numeric last segment throws here and ends in doNothing; for example
            // .../packs/42 gives id 42.
            val id = requireNotNull(Uri.fromString(href).lastPathSegment()).toInt()

            // Some "packs" are actually commodity groups, which is recognised by the href.
            if (href.lowercase().contains("commodityGroups".lowercase())) {
                PushProductListCommand(ProductListParams.CommodityGroup(id))
            } else {
                PushProductListCommand(ProductListParams.Pack(id))
            }
        } catch (e: Exception) {
            NavCommand.doNothing()
        }
    }

    private fun categoryNavCommandFromMeta(
        meta: Meta,
        defaultCatType: String
    ): NavCommand =
        try {
            val url = meta.href
            // The id is the text between the last slash and the last question mark, or the end of
            // the string when there is none; for example .../category/123?t=3&p=136507 gives catId
            // 123. A slash after the question mark makes the range invalid, and the substring call
            // then throws and ends in doNothing.
            var lastDelimiterIndex = url.lastIndexOf("/")
            var lastQueryIndex = url.lastIndexOf("?")
            if (lastQueryIndex == -1) {
                lastQueryIndex = url.length
            }
            var catId = 0
            var catType = defaultCatType
            var catTypeId = 0

            catId = url.substring(lastDelimiterIndex + 1, lastQueryIndex).toInt()

            // The substring test only gates parsing; each parameter is still checked with
            // hasParameter, and catType keeps the default when t is absent. In the example, t
            // gives catType "3" and p gives catTypeId 136507; a non-numeric p throws and yields
            // doNothing.
            if (url.contains("t=") || url.contains("p=")) {

                // optional query parameters, e.g. t=3&p=136507
                val usq = UrlQuerySanitizer(url)
                if (usq.hasParameter("t")) {
                    catType = usq.getValue("t")
                }
                if (usq.hasParameter("p")) {
                    catTypeId = usq.getValue("p").toInt()
                }
            }

            category(catId, categoryTypeId = catTypeId, categoryType = catType)

        } catch (e: Exception) {
            NavCommand.doNothing()
        }

    override fun category(categoryId: Int, categoryType: String, categoryTypeId: Int): PushProductListCommand {
        return PushProductListCommand(
            ProductListParams.Category(
                categoryId = categoryId, categoryTypeId = categoryTypeId, categoryType = categoryType
            )
        )
    }
}
