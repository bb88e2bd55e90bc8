/*
 * Fixed set of search-suggestion kinds for analytics, where each singleton wraps a SuggestType
 * carrying its lowercase label, in the same pattern as AnalyticsEventSource.
 */
package cz.pridador.base.api.analytics.api.model

sealed class AnalyticsSuggestType(val type: SuggestType) {

    enum class SuggestType(val source: String) {
        PRODUCT("product"),
        CATEGORY("category"),
        PRODUCER("producer"),
        SUGGESTION("suggestion"),
        ARTICLE("article")
    }

    object Product : AnalyticsSuggestType(SuggestType.PRODUCT)

    object Category : AnalyticsSuggestType(SuggestType.CATEGORY)

    object Producer : AnalyticsSuggestType(SuggestType.PRODUCER)

    object Suggestion : AnalyticsSuggestType(SuggestType.SUGGESTION)

    object Article : AnalyticsSuggestType(SuggestType.ARTICLE)
}
