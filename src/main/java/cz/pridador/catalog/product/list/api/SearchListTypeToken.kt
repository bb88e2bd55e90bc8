/*
 * Captures the full SearchList type so Gson can deserialize it by reflection.
 */
package cz.pridador.catalog.product.list.api

import cz.pridador.catalog.product.list.model.product.response.SearchList
import com.google.gson.reflect.TypeToken

internal class SearchListTypeToken : TypeToken<SearchList>()
