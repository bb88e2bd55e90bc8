/*
 * Turns a push message's string data into app notifications: parse first drops messages addressed
 * to another login, then picks one path by the keys present. A chat message or an onClick action
 * becomes a Notification whose action is resolved to a navigation destination before the
 * controller shows it. A bare numeric type goes to the message handler as a NotificationMsg, and
 * only for type 3. Resolution uses runBlocking, so parse blocks its caller until the resolver
 * returns.
 */
package cz.pridador.base.fcm.util.fcm

import app.action2.toData
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.notification.api.MessageHandler
import cz.pridador.base.api.notification.api.NotificationController
import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.api.notification.api.model.data.Notification
import cz.pridador.base.fcm.model.response.CustomDataChatNotificationMsg
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.Authorized
import cz.pridador.base.utils.action.model.response.AppAction as AppActionResponse
import app.logging.api.EventLogger
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.navigation.resolve.NavigationActionResolver
import user.UserRepository

class FcmParser(
    private val userRepository: UserRepository<out Authorized, *>,
    private val actionNavigationRouter: NavigationActionResolver,
    private val eventLogHelper: EventLogger,
    private val notificationProvider: NotificationController,
    private val notificationHandler: MessageHandler,
    private val json: Json,
) {

    /**
     * True when the payload names no login or the signed-in user's login equals it; for an
     * unauthorized user the left side is null, so any message carrying a login is rejected.
     */
    private fun canProcessNotification(login: String?) =
        login == null ||
            when (val value = userRepository.user().value) {
                is Authorization.Authorized -> value.data
                is Authorization.Unauthorized -> null
            }?.login == login

    private fun handleAction(category: Int, data: Map<String, String>) = when (category) {
        // The real category comes from "cat"; a missing or non-numeric value throws here, and the
        // catch below drops the message.
        3 -> {
            try {
                val category = requireNotNull(data["cat"]).toInt()
                NotificationMsg(
                    category,
                    data["oid"].orEmpty(),
                    data["hdr"],
                    data["msg"],
                    data["smallImg"],
                    data["bigImg"],
                    data["iconImg"]
                ).let(notificationHandler::handleMsg)
            } catch (e: Exception) {
            }
        }
        else -> Unit
    }

    fun parse(data: Map<String, String>, messageId: String?) {
        val login = data["login"]
        // An absent or empty "type" gives null; a non-numeric one throws NumberFormatException out
        // of parse.
        val notificationType = data["type"]?.takeIf { it.isNotEmpty() }?.toInt()
        if (!canProcessNotification(login)) return

        val customDataType = data["customDataType"]
        // Branch order matters: a type-5 chat message wins even if onClick is present, and the
        // bare type path runs only without onClick. Example: type=3 alone reaches handleAction(3,
        // data), but type=3 with onClick builds a Notification instead.
        when {
            notificationType == 5 && customDataType == "chatMessage" -> {
                // The cast throws if "customData" is missing; its JSON supplies only the
                // conversation href for a fixed chatConversation action.
                val customData = data["customData"] as String
                val chatNotification = json.decodeFromString<CustomDataChatNotificationMsg>(customData)
                Notification(
                    title = data["title"],
                    body = data["body"],
                    iconUrl = data["iconImg"],
                    action = AppActionResponse(
                        "chatConversation",
                        href = chatNotification.conversation.meta.href
                    ).toData(),
                    channelId = data["channel_id"],
                    collapseKey = messageId,
                    onStateChange = null,
                    analyticsLabel = null
                ).also(::handleAction)
            }
            data["onClick"] != null -> {
                val title = data["title"]
                val body = data["body"]
                val iconUrl = data["iconImg"]
                val action = json.decodeFromString<AppActionResponse>(data["onClick"] as String).toData()
                val channelId = data["channel_id"]
                val onStateChangeAction = data["onStateChange"]?.let { json.decodeFromString<AppActionResponse>(it).toData() }
                val analyticsLabel = data["analytics_label"]
                Notification(
                    title = title,
                    body = body,
                    iconUrl = iconUrl,
                    action = action,
                    channelId = channelId,
                    collapseKey = messageId,
                    onStateChange = onStateChangeAction,
                    analyticsLabel = analyticsLabel
                ).also(::handleAction)
            }
            notificationType != null -> {
                handleAction(notificationType, data)
            }
        }
    }

    private fun handleAction(notification: Notification) {
        val notificationHashCode = notification.hashCode()
        // Blocks the calling thread until the resolver returns; null means the action has no known
        // destination.
        val defaultDestination = runBlocking {
            actionNavigationRouter.resolveAction(notification.action).ignoreError()
        }

        // An unresolvable action is logged as an error and nothing is shown; a destination that
        // cannot execute is skipped silently.
        if (defaultDestination == null) {
            eventLogHelper.sendLogOrThrowException(
                logParams = EventLogParams(EventLogParams.Severity.ERROR)
                    .errorType(EventLogParams.ErrorType.GENERAL_UNKNOWN_NOTIFICATION),
                ex = IllegalStateException("Notification action cannot be resolved")
            )
        } else if (defaultDestination.canExecute) {
            notificationProvider.notify(notificationHashCode, notification)
        }
    }

    companion object
}
