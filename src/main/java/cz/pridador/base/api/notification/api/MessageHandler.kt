/*
 * Contract for consuming a NotificationMsg, optionally tagged with a label.
 */
package cz.pridador.base.api.notification.api

import cz.pridador.base.api.notification.api.model.NotificationMsg

interface MessageHandler {
    fun handleMsg(msg: NotificationMsg, label: String? = null)
}
