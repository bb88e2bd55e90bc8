/*
 * Maps the media-launch action, made package-qualified by AppInfoProvider, to the catalog homepage
 * command; every other action resolves to null.
 */
package cz.pridador.media.navigation.resolver

import android.content.Intent
import app.navigation3.IntentNavigator
import app.storage.AppInfoProvider
import router.CatalogHomepageNavigationRouter
import cz.pridador.base.utils.navigation.command.NavCommand

class HomepageIntentResolver(
    private val appProvider: AppInfoProvider,
    private val catalogHomepageNavigationRouter: CatalogHomepageNavigationRouter
) : IntentNavigator {

    override fun resolveIntent(intent: Intent): NavCommand? {
        // The comparison is exact, so an intent without an action never matches.
        return if (intent.action == appProvider.getActionWithPackage(".intent.action.LAUNCH_MEDIA")) {
            catalogHomepageNavigationRouter.homepage()
        } else {
            null
        }
    }

    companion object
}
