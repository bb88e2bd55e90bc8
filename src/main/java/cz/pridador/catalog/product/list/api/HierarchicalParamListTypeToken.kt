package cz.pridador.catalog.product.list.api

import cz.pridador.catalog.product.list.model.param.response.HierarchicalParamList
import ou.a_2

/**
 * Fixes HierarchicalParamList as the superclass type argument, keeping it available past erasure.
 */
internal class HierarchicalParamListTypeToken :
    a_2<HierarchicalParamList>()
