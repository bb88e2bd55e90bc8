/*
 * Fixed set of analytics event sources, where each singleton carries a SourceType holding its
 * lowercase label string.
 */
package cz.pridador.base.api.analytics.api.model

sealed class AnalyticsEventSource(val type: SourceType) {

    enum class SourceType(val source: String) {
        DETAIL("detail"),
        CATEGORY("category"),
        /**
         * The shopping list's label is "wishlist", not a form of its enum name.
         */
        SHOPPING_LIST("wishlist"),
    }

    object Detail : AnalyticsEventSource(SourceType.DETAIL)

    object Category : AnalyticsEventSource(SourceType.CATEGORY)

    object ShoppingList : AnalyticsEventSource(SourceType.SHOPPING_LIST)
}
