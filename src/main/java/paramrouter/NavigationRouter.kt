/*
 * Implements DetailParamNavigation with no state: each detailParam call wraps the given parameter
 * groups in a new OpenDetailParamCommand, and the injectable empty constructor needs no
 * dependencies.
 */
package paramrouter

import cz.pridador.base.api.detail.param.navigation.model.data.ParamGroups
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.detail.param.navigation.command.OpenDetailParamCommand
import javax.inject.Inject
import navigation.detail.DetailParamNavigation

/**
 * Opens the parameter groups screen with OpenDetailParamCommand.
 */
class NavigationRouter @Inject constructor() : DetailParamNavigation {
    override fun detailParam(paramGroups: ParamGroups): NavCommand = OpenDetailParamCommand(paramGroups)
}
