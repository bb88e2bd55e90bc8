/*
 * Resolves an app action into a form-result navigation command that carries the action's form and
 * null as its first argument, so it never returns null.
 */
package app.navigation.detail

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.detail.navigation.command.FormResultNavCommand

class AppActionResolver : ActionResolver2 {
    companion object {}

    override suspend fun resolveAction(action: AppAction): NavCommand? {
        return FormResultNavCommand(null, action.form)
    }
}
