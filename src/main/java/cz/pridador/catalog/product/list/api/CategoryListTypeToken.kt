package cz.pridador.catalog.product.list.api

import cz.pridador.catalog.product.list.model.product.response.CategoryList
import ou.a_2

/**
 * Subclassing fixes CategoryList as the type argument, which a plain generic call would erase.
 */
internal class CategoryListTypeToken : a_2<CategoryList>()
