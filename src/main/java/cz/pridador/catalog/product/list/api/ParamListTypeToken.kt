/*
 * Captures the full ParamList type so Gson can deserialize it by reflection.
 */
package cz.pridador.catalog.product.list.api

import cz.pridador.catalog.product.list.model.param.response.ParamList
import com.google.gson.reflect.TypeToken

internal class ParamListTypeToken : TypeToken<ParamList>()
