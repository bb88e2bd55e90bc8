/*
 * Contract for turning deep-link URIs and in-app actions into navigation.
 */
package app.navigation.resolve

import com.chrynan.uri.core.Uri
import cz.pridador.base.api.action.api.model.ResolveUriChecker
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.AppActionResult
import cz.pridador.base.utils.navigation.command.NavCommand

interface NavigationActionResolver {

    /**
     * The nullable result lets an implementation report that it cannot resolve the given URI.
     */
    fun resolveUri(
        uri: Uri,
        resolveUriChecker: ResolveUriChecker
    ): NavCommand?

    suspend fun resolveAction(action: AppAction): AppActionResult

    fun canResolveAction(action: AppAction): Boolean
}
