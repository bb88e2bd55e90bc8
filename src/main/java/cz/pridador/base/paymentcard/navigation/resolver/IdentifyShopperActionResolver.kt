/*
 * Action resolver that turns any action into an IdentifyShopperCommand built from the action's
 * form, without inspecting anything else in the action.
 */
package cz.pridador.base.paymentcard.navigation.resolver

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.paymentcard.navigation.command.IdentifyShopperCommand
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand

class IdentifyShopperActionResolver : ActionResolver2 {

    override suspend fun resolveAction(action: AppAction): NavCommand {
        return IdentifyShopperCommand(action.form)
    }
}
