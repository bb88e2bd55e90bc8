/*
 * Turns a URI into a navigation command by trying a fixed sequence of strategies and keeping the
 * first non-null result. Intent-scheme links and two storefront root pages come first. Then come
 * the injected navigators that open external apps, then foreign links sent to another app or the
 * in-app web view, then the remaining navigators. Last are storefront-scheme fallbacks: feature
 * update, a VIEW intent, and opening the app or web content.
 */
package cz.pridador.base.action.resolver.navigation

import app.navigation.resolve.NavigationActionResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.authority
import com.chrynan.uri.core.host
import com.chrynan.uri.core.path
import com.chrynan.uri.core.scheme
import cz.pridador.base.api.action.api.model.ResolveUriChecker
import cz.pridador.base.api.eshop.api.EshopNavigationRouter
import cz.pridador.base.api.setup.api.model.data.AppUpdateParams
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.navigation.command.IntentCommand
import cz.pridador.base.navigation.command.OpenUrlCommand
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.AppActionResult
import cz.pridador.base.utils.ktx.toAndroidUri
import cz.pridador.base.utils.navigation.command.NavCommand
import app.navigation.library.LibraryNavigation
import app.navigation3.IntentNavigator
import app.navigation3.UriNavigator
import app.navigation2.AppNavigation
import ui.strings.StringResIds
import app.webinfo.WebNavigation
import web.WebNavigationRouter

public abstract class UriNavigationResolver(
	private val packageManager: PackageManager,
	private val uriResolvers: Set<UriNavigator>,
	private val intentActionResolvers: Set<IntentNavigator>,
	private val eshopNavigationRouter: EshopNavigationRouter,
	private val mediaNavigationRouter: LibraryNavigation,
	private val setupApiProvider: AppNavigation,
	private val webNavigationRouter: WebNavigationRouter,
	private val webApiProvider: WebNavigation,
) : NavigationActionResolver {

	/**
	 * True unless the whole URI string matches one of the two listed pages as a regular
	 * expression; only those pages go to the external browser.
	 */
	private fun canOpenInApp(uri: Uri): Boolean {
		return !listOf(
			"https://www.storefront.example/",
			"https://www.storefront.example/default.aspx",
		).any { uri.uriString matches it.toRegex() }
	}

	private fun findCommand(
		resolvers: List<UriNavigator>,
		uri: Uri,
		path: ArrayList<String>,
	): NavCommand? {
		var command: NavCommand? = null
		// Resolvers are asked in list order; the first non-null command wins and later ones are
		// skipped.
		for (resolver in resolvers) {
			command = resolver.resolveUri(uri, path)
			if (command != null) break
		}
		return command
	}

	private fun openApp(uri: Uri): NavCommand? {
		return if (uri.uriString.contentEquals("storefrontmedia://")) {
			mediaNavigationRouter.openApp()
		} else {
			eshopNavigationRouter.openApp()
		}
	}

	private fun openExternalApp(uri: Uri): NavCommand? {
		val uriString = uri.uriString
		// As in a browser, the link opens only an activity that takes browsable links: a component or selector it names is dropped.
		val intent = Intent.parseUri(uriString, Intent.URI_INTENT_SCHEME)
			.apply { addCategory(Intent.CATEGORY_BROWSABLE); component = null; selector = null }
		// Parsing above runs for every URI, but only schemes containing intent produce a command.
		return if (uri.scheme.contains("intent")) {
			object : NavCommand() {
				override fun consumeExecute(target: FragmentActivity) {
					// Checked when the command executes, not when it is built; with no matching
					// activity a toast is shown instead.
					val intentActivities = packageManager.queryIntentActivities(intent, 0)
					if (intentActivities.isNotEmpty()) {
						// Failures to start the activity are ignored
						try {
							target.startActivity(intent)
						} catch (e: Exception) {
						}
					} else {
						Toast.makeText(target, StringResIds.labelResId, Toast.LENGTH_SHORT).show()
					}
				}
			}
		} else {
			null
		}
	}

	private fun openInExternalBrowser(uri: Uri): NavCommand? =
		if (canOpenInApp(uri)) {
			null
		} else {
			webNavigationRouter.externalBrowser(uri.uriString)
		}

	override fun resolveUri(uri: Uri, resolveUriChecker: ResolveUriChecker): NavCommand? {
		val path = ArrayList(uri.path.split("/"))
		if (path.size > 0) {
			path[0] = uri.authority .orEmpty()
		}

		// Each step below runs only while command is still null, so block order sets priority.
		var command: NavCommand? = null

		//External app:
		if (command == null) {
			command = openExternalApp(uri)
		}
		//External browser:
		if (command == null) {
			command = openInExternalBrowser(uri)
		}
		//EXTERNAL APP
		if (command == null) {
			command = findCommand(
				uriResolvers
					.filter { it.canNavigateToExternalApplication() },
				uri,
				path,
			)
		}
		//Neither own host nor own scheme => built-in browser or app
		if (command == null &&
			uri.host?.contains("storefront") != true &&
			!uri.scheme.contains("storefront")
		) {
			val openWeb = {
				webNavigationRouter.web(
					WebParams(
						WebParams.WebRequest.Load(uri.uriString),
						WebParams.Style.Default(),
					),
				)
			}
			val scheme: String = uri.scheme
			// Non-http schemes such as mailto go to an installed app taking a VIEW intent, falling
			// back to the in-app web view when none exists; http and https links load in the
			// in-app web view.
			if (!scheme.contains("http")) {
				//Attempt to resolve intent with VIEW action
				val intent = Intent(Intent.ACTION_VIEW, uri.toAndroidUri())

				val activities = packageManager.queryIntentActivities(intent, 0)

				command = if (activities.isNotEmpty()) {
					OpenUrlCommand(uri.uriString)
				} else {
					openWeb()
				}
			} else {
				command = openWeb()
			}
		}
		//INHERIT
		if (command == null) {
			command = findCommand(
				uriResolvers
					.filter { it.canNavigateToExternalApplication().not() },
				uri,
				path,
			)
		}
		if (command == null &&
			uri.scheme contentEquals PREFIX.replace("://", "")
		) {
			if (!path[0].isNullOrEmpty()) {
				command = setupApiProvider.appUpdate(AppUpdateParams.FeatureUpdate)
			}
		}
		//INTENT
		if (command == null && uri.scheme contentEquals PREFIX.replace("://", "")) {
			val intent = Intent(Intent.ACTION_VIEW)
			intent.data = uri.toAndroidUri()
			val activities = packageManager.queryIntentActivities(intent, 0)
			var isActivitySet = false
			// isActivitySet turns true if any matching activity is neither the component
			// resolveUriChecker reports nor the home activity.
			activities.forEach {
				isActivitySet = isActivitySet or
					(
						!resolveUriChecker.isSameComponent(it.activityInfo.name) &&
							!(it.activityInfo.name contentEquals setupApiProvider.homeActivityClass.name)
						)
			}
			if (isActivitySet) {
				command = IntentCommand(intent)
			}
		}
		//CONTENT
		if (command == null) {
			if (path[0].isNullOrEmpty()) {
				command = openApp(uri)
			} else {
				command = webNavigationRouter.web(
					WebParams(
						WebParams.WebRequest.Load(uri.uriString),
						WebParams.Style.Default(),
					),
				)
			}
		}
		// Reached only when the content step produced null.
		if (command == null && resolveUriChecker.isOpenFromOtherApp()) {
			command = openApp(uri)
		}
		return command
	}

	abstract override fun canResolveAction(action: AppAction): Boolean

	abstract override suspend fun resolveAction(action: AppAction): AppActionResult

	companion object {
		public const val PREFIX: String = "storefront://"
	}
}
