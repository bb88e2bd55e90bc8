/*
 * Turns an AppAction into a ShowPageCommand from the form's meta, with expectingBanner left at its
 * default, and returns it typed only as the wider NavCommand.
 */
package app.homepage.navigation

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.homepage.navigation.command.ShowPageCommand

class HomepageMetaResolver : ActionResolver2 {
    override suspend fun resolveAction(action: AppAction): NavCommand =
        ShowPageCommand(meta = action.form.meta)

    companion object
}
