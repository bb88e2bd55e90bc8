/*
 * Serializable suggest response holding five lists: phrase, category, product (as commodities),
 * producer and article suggestions.
 */
package cz.pridador.catalog.search.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Suggest(
    val suggestions: ArrayList<PhraseSuggest>,
    val categories: ArrayList<CategorySuggest>,
    val commodities: ArrayList<ProductSuggest>,
    val producers: ArrayList<ProducerSuggest>,
    val articles: ArrayList<ArticleSuggest>,
)
