/*
 * Resolves app actions by looking up an ActionResolver2 provider keyed by the action's appLink and
 * turning its outcome into an AppActionResult, while URI and intent handling come from
 * UriNavigationResolver. Failures never escape resolveAction; they come back as an Error result.
 */
package cz.pridador.base.action.resolver.di

import android.content.pm.PackageManager
import cz.pridador.base.action.resolver.navigation.UriNavigationResolver
import cz.pridador.base.api.eshop.api.EshopNavigationRouter
import cz.pridador.base.repository.utils.GeneralErrorException
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.AppActionResult
import app.navigation.library.LibraryNavigation
import app.navigation3.IntentNavigator
import app.navigation3.UriNavigator
import javax.inject.Provider
import app.navigation2.AppNavigation
import web.WebNavigationRouter
import app.webinfo.WebNavigation

class ActionResolverWithException(
  packageManager: PackageManager,
  private val routers: Map<String, @JvmSuppressWildcards Provider<ActionResolver2>>,
  resolvers: Set<@JvmSuppressWildcards UriNavigator>,
  intentResolvers: Set<@JvmSuppressWildcards IntentNavigator>,
  eshopNavigationRouter: EshopNavigationRouter,
  mediaNavigationRouter: LibraryNavigation,
  setupApiProvider: AppNavigation,
  webNavigationRouter: WebNavigationRouter,
  webApiProvider: WebNavigation,
) : UriNavigationResolver(
  packageManager,
  resolvers,
  intentResolvers,
  eshopNavigationRouter,
  mediaNavigationRouter,
  setupApiProvider,
  webNavigationRouter,
  webApiProvider
) {

  override fun canResolveAction(action: AppAction): Boolean {
    // Calls get() on the provider, so this check may already build the resolver instance.
    return routers[action.appLink]?.get() != null
  }

  override suspend fun resolveAction(action: AppAction): AppActionResult {
    return try {
      // An unregistered appLink throws here, so it lands in the catch below and returns as an
      // Error.
      val resolver = routers[action.appLink]?.get() ?: throw GeneralErrorException()
      // A returned command becomes Navigation; a null command means the action finished without
      // navigating, so the result is Completed.
      resolver.resolveAction(action)?.let { AppActionResult.Navigation(it) } ?: AppActionResult.Completed
    } catch (t: Throwable) {
      AppActionResult.Error(t)
    }
  }

}
