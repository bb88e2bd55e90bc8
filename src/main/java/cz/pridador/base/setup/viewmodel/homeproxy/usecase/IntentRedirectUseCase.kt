/*
 * Decides, for each HomeProxyInit, whether the launching intent should be forwarded, and emits
 * either a wrapped navigation command or onSuccess(). An intent whose action is non-empty and not
 * MAIN is tried against three targets in order: another loadable activity from the query results,
 * a URI resolved by NavigationActionResolver, then the first IntentNavigator that accepts it. A
 * chosen command runs on the executing activity, which is then finished without animation. Every
 * other case ends in onSuccess().
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import app.navigation.resolve.NavigationActionResolver
import app.navigation3.IntentNavigator
import app.webinfo.WebNavigation
import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.fromStringOrNull
import cz.pridador.base.action.resolver.model.data.AndroidResolveUriChecker
import cz.pridador.base.api.log.event.api.model.WebIntent
import cz.pridador.base.navigation.command.IntentCommand
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyInit
import cz.pridador.base.utils.ktx.finishWithoutAnimation
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class IntentRedirectUseCase<T>(
    private val webApiProvider: WebNavigation,
    private val actionNavigationRouter: NavigationActionResolver,
    private val intentActionResolvers: Set<IntentNavigator>,
    private val onNavCommand: (NavCommand) -> T,
    private val onSuccess: () -> T,
) : UseCase<HomeProxyInit, T> {

    /**
     * Returns the first non-null command in the set's iteration order. An empty set, or no
     * resolver accepting the intent, gives null.
     */
    private fun resolveIntent(intent: Intent): NavCommand? {
        for (resolver in intentActionResolvers) {
            val command = resolver.resolveIntent(intent)
            if (command != null) {
                return command
            }
        }
        return null
    }

    private fun setWebIntentForEventLog(
        intent: Intent?,
        activity: FragmentActivity?,
    ) {
        if (intent == null || activity == null) return

        // Each absent part of the intent or referrer is stored as an empty string, so the
        // WebIntent extra is always attached once both arguments are present.
        intent.putExtra(
            "WebIntent", WebIntent(
                intent.data?.toString() ?: "",
                intent.action ?: "",
                intent.component?.toString() ?: "",
                ActivityCompat.getReferrer(activity)?.host ?: ""
            )
        )
    }

    override fun Flow<HomeProxyInit>.process(): Flow<T> {
        return flatMapLatest { homeProxyInit ->
            flow {
                homeProxyInit.intentData
                    ?.let { intentData ->
                    val intent = intentData.intent
                    // A null or empty action, or MAIN in any letter case, skips all redirection
                    // and leads to onSuccess().
                    if (intent.action?.isNotEmpty() == true && !intent.action.equals(Intent.ACTION_MAIN,
                            ignoreCase = true)
                    ) {
                        // Drops the default category and the explicit component before the intent
                        // is reused for another target.
                        intent.removeCategory(Intent.CATEGORY_DEFAULT)
                        intent.setComponent(null)
                        var receivingClass: Class<*>? = null
                        // Takes the first query result whose activity name differs from
                        // javaClassName and whose class loads. A null name compares as empty, then
                        // fails in Class.forName and is caught, so the loop moves on.
                        for (resolveInfo in intentData.queryResults) {
                            if (resolveInfo.activityInfo.name.orEmpty()
                                    .contentEquals(intentData.javaClassName).not()
                            ) {
                                try {
                                    receivingClass = Class.forName(resolveInfo.activityInfo.name)
                                    break
                                } catch (e: Exception) {
                                    // Class cannot be loaded, try the next candidate
                                }
                            }
                        }
                        // Uses contains rather than equality, so any action string that includes
                        // the VIEW action text counts as a view.
                        val isViewAction = intent.action?.contains(Intent.ACTION_VIEW) ?: false
                        // The direct class route is refused when the found class equals or is a
                        // supertype of the base web activity class and the action is a view. Such
                        // intents go through URI resolution instead.
                        val commandItem: NavCommand? =
                            if (receivingClass != null &&
                                !(
                                        receivingClass!!.isAssignableFrom(webApiProvider.getBaseWebActivityClass())
                                                &&
                                                isViewAction
                                        )
                            ) {
                                object : NavCommand() {
                                    override fun consumeExecute(activity: FragmentActivity) {
                                        // The class is bound against the activity that executes
                                        // the command, and the event-log extra is added before
                                        // IntentCommand launches it.
                                        intent.setClass(activity, receivingClass!!)
                                        setWebIntentForEventLog(intent, activity)
                                        IntentCommand(intent).execute(activity)
                                    }
                                }

                            } else {
                                // A non-empty shortcuts extra wins. An empty or missing one falls
                                // back to the intent data as text, which becomes the string "null"
                                // when there is no data.
                                val uriDataString = run {
                                    val shortcutsUrl = intent.extras?.getString("shortcuts")
                                    shortcutsUrl?.ifEmpty { "${intent.data}" }
                                        ?: "${intent.data}"
                                }

                                // If parsing fails, the IntentNavigator set is tried. Otherwise
                                // resolution waits until an activity is available, and nothing
                                // runs if resolveUri returns null.
                                val uri = Uri.fromStringOrNull(uriDataString)
                                if (uri != null) {
                                    object : NavCommand() {
                                        override fun consumeExecute(activity: FragmentActivity) {
                                            val action =
                                                actionNavigationRouter.resolveUri(uri,
                                                    AndroidResolveUriChecker(
                                                        activity))
                                            action?.execute(activity)
                                        }
                                    }
                                } else {
                                    resolveIntent(intent)
                                }
                            }

                        if (commandItem != null) {
                            // The inner command runs first and the activity is finished
                            // afterwards, even when that command does nothing.
                            emit(onNavCommand(object : NavCommand() {
                                override fun consumeExecute(activity: FragmentActivity) {
                                    commandItem.run {
                                        execute(activity)
                                        activity.finishWithoutAnimation()
                                    }
                                }
                            }))
                            // Ends the flow here, so onSuccess() is not emitted as well. Each
                            // input therefore yields exactly one emission.
                            return@flow
                        }
                    }
                }
                emit(onSuccess())
            }
        }
    }

    companion object

}
