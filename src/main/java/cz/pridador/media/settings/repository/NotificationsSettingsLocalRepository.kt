/*
 * Adds a switch for each notification channel in front of the base notification settings menu.
 * Every time the base flow emits, this class builds a new list and passes merge, in this order, a
 * channel section title, one switch per channel in the set's iteration order, a space, the general
 * notification title, and finally the base items. Each switch state is read from
 * notificationProvider while the list is built. A tap runs a command that toggles that channel.
 */
package cz.pridador.media.settings.repository

import cz.pridador.base.api.notification.api.NotificationController
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.settings.repository.notifications.NotificationsBaseSettingsLocalRepository
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.utils.ktx.merge
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import app.navigation.resolve.NavigationReference
import user.UserRepository
import notification.ChannelSpec
import resources.StringIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NotificationsSettingsLocalRepository(
    userRepository: UserRepository<*, *>,
    notificationProvider: NotificationController,
    private val channels: Set<ChannelSpec>,
) : NotificationsBaseSettingsLocalRepository(
    userRepository,
    notificationProvider,
) {
    override fun getMenuItems(initData: Any?): Flow<List<MenuItem>> {
        // notificationProvider here is resolved through the base class, because a plain
        // constructor parameter can't be used inside a member function.
        return super.getMenuItems(initData).map { items ->
            merge(
                listOf(
                    MenuItem.Title(
                        AndroidStringResource.fromInt(StringIds.notificationChannelsTitle),
                    ),
                ),
                channels.map { channel ->
                    MenuItem.Switch(
                        FormattedText.fromText(channel.name),
                        null,
                        notificationProvider.isChannelEnabled(channel),
                        NavigationReference.CommandBlockReference {
                            // The toggle runs only when the command is executed, not while the
                            // menu is built, and it doesn't use the FragmentActivity target.
                            object : NavCommand() {
                                override fun consumeExecute(target: androidx.fragment.app.FragmentActivity) {
                                    notificationProvider.toggleChannel(channel)
                                }
                            }
                        },
                    )
                },
                listOf(
                    MenuItem.Space(),
                ),
                listOf(
                    MenuItem.Title(
                        AndroidStringResource.fromInt(StringIds.notificationSettingsTitle),
                    ),
                ),
                items,
            )
        }
    }
}
