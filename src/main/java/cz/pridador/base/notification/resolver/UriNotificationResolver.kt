package cz.pridador.base.notification.resolver

import com.chrynan.uri.core.Uri
import com.chrynan.uri.core.fromStringOrNull
import com.chrynan.uri.core.scheme
import cz.pridador.base.action.resolver.di.ActionResolverWithException
import cz.pridador.base.action.resolver.model.data.fromNotification
import cz.pridador.base.api.action.api.model.ResolveUriChecker
import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.utils.navigation.command.NavCommand
import notification.NotificationResolver

/**
 * Opens a notification whose target is a link (a URI with a scheme) the way the app opens links:
 * its own screens, another app or a browser. Plain ids are left to the other resolvers.
 */
class UriNotificationResolver(
    private val actionResolver: ActionResolverWithException,
) : NotificationResolver {

    override fun resolveNotification(message: NotificationMsg): NavCommand? =
        Uri.fromStringOrNull(message.targetId)
            ?.takeIf { it.scheme.isNotEmpty() }
            ?.let { actionResolver.resolveUri(it, ResolveUriChecker.fromNotification()) }
}
