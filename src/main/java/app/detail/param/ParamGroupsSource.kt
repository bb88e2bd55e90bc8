/*
 * Contract for getting parameter groups from detail parameters, so the way groups are sourced can
 * be swapped.
 */
package app.detail.param

import cz.pridador.base.api.detail.param.navigation.model.data.ParamGroups
import cz.pridador.catalog.detail.param.model.DetailParamParams

interface ParamGroupsSource {
    fun getParamGroups(params: DetailParamParams) : ParamGroups
}
