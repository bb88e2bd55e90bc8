package cz.pridador.catalog.product.list.api

import cz.pridador.catalog.product.list.model.product.response.ProductPackList
import ou.a_2

/**
 * Holds ProductPackList as a concrete superclass type argument, so the generic type survives
 * erasure.
 */
internal class ProductPackListTypeToken : a_2<ProductPackList>()
