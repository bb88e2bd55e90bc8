package cz.pridador.base.api.notification.api.model.data

import android.app.PendingIntent
import android.content.Intent
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import cz.pridador.base.api.notification.api.model.NotificationMsg
import cz.pridador.base.utils.action.model.data.AppAction

/**
 * Data class holding a notification data.
 *
 * @param title Notification's title.
 * @param text Notification's text.
 * @param channelId Channel to which notification belongs.
 * @param collapseKey Notification's collapseKey.
 * @param largeIconUrl URL of a thumbnail.
 * @param intent [PendingIntent] of the notification.
 * @param extras Intent's extras
 */
data class NotificationResource(
	val title: String? = null,
	val text: String?,
	val channelId: String? = null,
	val collapseKey: String? = null,
	val largeIconUrl: String? = null,
	val intent: PendingIntent? = null,
	val onStateChange: AppAction? = null,
	val extras: (Intent) -> Intent = { it },
) {

	companion object {

		/**
		 * Extra keys under which the state change action and analytics label are written.
		 */
		const val STATE_CHANGE_ACTION = "stateChangeAction"
		const val ANALYTICS_LABEL = "analyticsLabel"
	}

	// The last putExtra returns the same Intent, so that Intent is what extras yields. Body maps
	// to text and iconUrl to largeIconUrl.
	constructor(
		notification: Notification
	) : this(
		title = notification.title,
		text = notification.body,
		channelId = notification.channelId,
		collapseKey = notification.collapseKey,
		largeIconUrl = notification.iconUrl,
		onStateChange = notification.onStateChange,
		extras = { intent ->
			notification.action?.let {
				// The action is encoded into a Bundle under the "AppAction" key.
				intent.putExtra(
					"AppAction",
					BundleCodec(BundleSerializers).encodeToBundle(it, AppAction::class)
				)
			}
			notification.onStateChange?.let {
				// This extra is written only when onStateChange is non-null.
				intent.putExtra(
					STATE_CHANGE_ACTION,
					BundleCodec(BundleSerializers).encodeToBundle(it, AppAction::class)
				)
			}
			intent.putExtra(ANALYTICS_LABEL, notification.analyticsLabel)
		}
	)

	// A null or empty header becomes a null title. The whole message is stored under "actionMsg",
	// and no PendingIntent is set here.
	constructor(
		notification: NotificationMsg,
		channelId: String? = null,
		collapseKey: String? = null
	) : this(
		title = notification.header.takeIf { !it.isNullOrEmpty() },
		text = notification.msg,
		channelId = channelId,
		collapseKey = collapseKey,
		largeIconUrl = notification.imgIcon,
		extras = {
			it.putExtra("actionMsg", notification)
		}
	)
}
