/*
 * Holds one suggestion result as typed lists of phrases, categories, products, producers and
 * articles, the last four each with an optional header text.
 */
package cz.pridador.catalog.search.model.data

import cz.pridador.base.utils.resource.StringResource
import java.util.ArrayList

/**
 * Every list defaults to empty and every header and footer to null.
 */
data class Suggest(
    val phrases: ArrayList<PhraseSuggest> = arrayListOf(),
    val categoriesHeaderText: StringResource? = null,
    val categories: ArrayList<CategorySuggest> = arrayListOf(),
    val productsHeaderText: StringResource? = null,
    val products: ArrayList<ProductSuggest> = arrayListOf(),
    val producersHeaderText: StringResource? = null,
    val producers: ArrayList<ProducerSuggest> = arrayListOf(),
    val articlesHeaderText: StringResource? = null,
    val articles: ArrayList<ArticleSuggest> = arrayListOf(),
    val footer: FooterSuggest? = null
)
