/*
 * Captures the full ProductPackList type as a Gson TypeToken for reflective deserialization.
 */
package cz.pridador.catalog.product.list.api

import cz.pridador.catalog.product.list.model.product.response.ProductPackList
import com.google.gson.reflect.TypeToken

internal class ProductPackListTypeToken : TypeToken<ProductPackList>()
