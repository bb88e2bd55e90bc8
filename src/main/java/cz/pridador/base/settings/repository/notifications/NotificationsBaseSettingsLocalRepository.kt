/*
 * Builds the notification settings menu from the user's authorization. The authorization is
 * reduced to a login, which is null when unauthorized, and repeated values are dropped. Each
 * remaining value yields two switches, sound and vibration, plus a caption label. Switch states
 * are read from the notification controller only when a new login value arrives, so the emitted
 * list does not change when only those states change.
 */
package cz.pridador.base.settings.repository.notifications

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.api.notification.api.NotificationController
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.Authorized
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import menu.items.MenuItemsProvider
import ui.ids2.AuthResources

open class NotificationsBaseSettingsLocalRepository(
    private val userRepository: UserRepository<*, *>,
    val notificationProvider: NotificationController,
) : MenuItemsProvider {

    /**
     * initData is ignored. flowOn applies DispatchersProvider.IO only to the operators above it,
     * which is the authorization-to-login step. Building the items runs in the collector's
     * context.
     */
    override fun getMenuItems(initData: Any?): Flow<List<MenuItem>> {
        return userRepository.user()
            .map { authorization ->
                val data = when (authorization) {
                    is Authorization.Authorized -> authorization.data
                    is Authorization.Unauthorized -> null
                }
                (data as Authorized?)?.login
            }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .map { email ->
                val titleText = if (email == null) {
                    FormattedText.fromInt(AuthResources.v2_notifications_subtitle)
                } else {
                    FormattedText.fromText(
                        AndroidStringResource.fromInt(
                            AuthResources.v2_notifications_subtitle_susi,
                            StringResource.fromString(email)
                        )
                    )
                }
                // No click handler is attached to either switch here, so the tag values are what
                // tell the two switches apart.
                listOf(
                    MenuItem.Switch(
                        title = FormattedText.fromInt(AuthResources.v2_generic_sound),
                        description = null,
                        isChecked = notificationProvider.isSoundEnabled,
                        onClicked = null,
                        tag = NotificationSettingType.NOTIFICATIONS_SOUND.type,
                    ),
                    MenuItem.Switch(
                        title = FormattedText.fromInt(AuthResources.v2_generic_vibrate),
                        description = null,
                        isChecked = notificationProvider.isVibrationEnabled,
                        onClicked = null,
                        tag = NotificationSettingType.NOTIFICATIONS_VIBRATE.type,
                    ),
                    MenuItem.Label(
                        text = titleText,
                        textSizeInSp = 12f,
                    ),
                )
            }
    }

    /**
     * Each type string is used as the tag on one switch, so changing a string changes how that
     * switch is identified.
     */
    enum class NotificationSettingType(val type: String) {
        NOTIFICATIONS_SOUND("notificationsSound"),
        NOTIFICATIONS_VIBRATE("notificationsVibrate");
    }
}
