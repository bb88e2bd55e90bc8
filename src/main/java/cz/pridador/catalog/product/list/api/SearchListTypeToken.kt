package cz.pridador.catalog.product.list.api

import cz.pridador.catalog.product.list.model.product.response.SearchList
import ou.a_2

/**
 * Captures SearchList in the superclass signature so it can be recovered despite type erasure.
 */
internal class SearchListTypeToken : a_2<SearchList>()
