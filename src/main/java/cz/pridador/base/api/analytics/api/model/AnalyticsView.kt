/*
 * Closed set of viewed items for analytics: a product by code, a category by numeric id, or a
 * banner by type and campaign.
 */
package cz.pridador.base.api.analytics.api.model

sealed class AnalyticsView {

    data class Product(val productCode: String) : AnalyticsView()

    data class Category(val id: Int) : AnalyticsView()

    data class Banner(
        val type: String,
        val campaign: String,
    ) : AnalyticsView()
}
