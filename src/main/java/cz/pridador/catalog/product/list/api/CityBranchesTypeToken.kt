/*
 * Captures the full CityBranches type so Gson can deserialize it by reflection.
 */
package cz.pridador.catalog.product.list.api

import cz.pridador.catalog.product.list.model.param.response.CityBranches
import com.google.gson.reflect.TypeToken

internal class CityBranchesTypeToken : TypeToken<CityBranches>()
