/*
 * Captures the full ProductList type so Gson can deserialize it by reflection.
 */
package cz.pridador.catalog.product.list.api

import cz.pridador.catalog.product.list.model.product.response.ProductList
import com.google.gson.reflect.TypeToken

internal class ProductListTypeToken : TypeToken<ProductList>()
