package navigation.detail

import cz.pridador.base.api.detail.param.navigation.model.data.ParamGroups
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Navigation to the screen listing a product's parameter groups.
 */
interface DetailParamNavigation {
    fun detailParam(paramGroups: ParamGroups): NavCommand
}
