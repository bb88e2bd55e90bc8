/*
 * Models search list rows: a product suggestion, a section title string resource, or a search
 * entry keyed by an integer type.
 */
package cz.pridador.media.searchelectroniccontent.model.data

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.search.model.data.ProductSuggest

sealed class SearchItem {
    data class Product(val productSuggest: ProductSuggest) : SearchItem()
    data class Title(val name: StringResource) : SearchItem()
    data class Search(val itemType: Int) : SearchItem()
}
