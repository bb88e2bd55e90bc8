/*
 * Captures the full CategoryList type so Gson can deserialize it by reflection.
 */
package cz.pridador.catalog.product.list.api

import cz.pridador.catalog.product.list.model.product.response.CategoryList
import com.google.gson.reflect.TypeToken

internal class CategoryListTypeToken : TypeToken<CategoryList>()
