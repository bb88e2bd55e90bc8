package cz.pridador.catalog.product.list.api

import cz.pridador.catalog.product.list.model.product.response.ProductPackList
import ou.a_2

/**
 * Carries ProductPackList as its superclass type argument, the same target as
 * ProductPackListTypeToken.
 */
internal class PackListTypeToken : a_2<ProductPackList>()
