/*
 * Turns a URL into an in-app navigation step. A result URL closes the activity with a result. Any
 * other URL is resolved by the navigation resolver, run, and the activity is closed.
 */
package cz.pridador.base.web.navigation.command

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.navigation.resolve.NavigationActionResolver
import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.fromStringOrNull
import cz.pridador.base.action.resolver.model.data.AndroidResolveUriChecker
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.ktx.finishWithoutAnimation
import cz.pridador.base.utils.navigation.command.NavCommand

open class ActionUrlCommand(
    private val actionNavigationRouter: NavigationActionResolver,
    private val serverConfigRepository: ServerRepository,
    private val originalUrl: String
    ) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val url: String = originalUrl.lowercase()

        // Matching is done on the lowercased URL, so "?scResult=OK" also counts. Any "?scresult="
        // URL ends the activity: only "?scresult=ok" gives RESULT_OK, and every other value gives
        // RESULT_CANCELED.
        if (url.contains("?scresult=") || url.contains("?scresult=nok")) {
            target.setResult(
                if (url.contains("?scresult=ok")) Activity.RESULT_OK else Activity.RESULT_CANCELED
            )
            target.finish()
        } else {
            // Relative article links are pointed at the API server
            val actionUrl: String = if (url.contains("article") && !url.contains("http")) {
                // The match runs on the original, not lowercased, URL, so "/Article/" is left as
                // it is. With server URL S, "/article/42" becomes S + "article/42".
                originalUrl.replace(Regex("/article/"), serverConfigRepository.apiSvcServer().serverConfig.url + "article/")
            } else {
                originalUrl
            }
            // If the URL cannot be parsed, or parsing throws, nothing happens and the activity
            // stays open.
            runCatching { Uri.fromStringOrNull(actionUrl) }
                .getOrNull()
                ?.let { actionNavigationRouter.resolveUri(it, AndroidResolveUriChecker(target)) }
                ?.takeIf { it !is WebActivityCommand }
                ?.let {
                    it.execute(target)
                    target.finishWithoutAnimation()
                }
        }
    }
}
