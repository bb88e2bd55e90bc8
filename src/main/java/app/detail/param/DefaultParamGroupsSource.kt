/*
 * Implements the parameter-group source by returning the groups the detail parameters already
 * carry, unchanged.
 */
package app.detail.param

import cz.pridador.base.api.detail.param.navigation.model.data.ParamGroups
import cz.pridador.catalog.detail.param.model.DetailParamParams

class DefaultParamGroupsSource : ParamGroupsSource {

    override fun getParamGroups(params: DetailParamParams): ParamGroups {
        return params.paramGroups
    }
}
