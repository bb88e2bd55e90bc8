/*
 * Captures the full ProductPackList type so Gson can deserialize it by reflection.
 */
package cz.pridador.catalog.product.list.api

import cz.pridador.catalog.product.list.model.product.response.ProductPackList
import com.google.gson.reflect.TypeToken

internal class PackListTypeToken : TypeToken<ProductPackList>()
