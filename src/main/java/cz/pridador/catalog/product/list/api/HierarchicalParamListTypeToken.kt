/*
 * Captures the full HierarchicalParamList type, kept at runtime through the subclass, so Gson can
 * deserialize it.
 */
package cz.pridador.catalog.product.list.api

import cz.pridador.catalog.product.list.model.param.response.HierarchicalParamList
import com.google.gson.reflect.TypeToken

internal class HierarchicalParamListTypeToken :
    TypeToken<HierarchicalParamList>()
