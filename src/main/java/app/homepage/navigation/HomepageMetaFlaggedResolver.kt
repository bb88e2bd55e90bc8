/*
 * Turns an AppAction into a ShowPageCommand built from the meta of the action's form, always with
 * expectingBanner set to true; nothing else on the action is read.
 */
package app.homepage.navigation

import cz.pridador.base.action.resolver.di.ActionResolver2
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.homepage.navigation.command.ShowPageCommand

class HomepageMetaFlaggedResolver : ActionResolver2 {
    override suspend fun resolveAction(action: AppAction): ShowPageCommand =
        ShowPageCommand(
            meta = action.form.meta,
            expectingBanner = true
        )

    companion object
}
