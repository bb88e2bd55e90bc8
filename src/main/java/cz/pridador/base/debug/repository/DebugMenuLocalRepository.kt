/*
 * Builds the debug menu as one list emitted through a cold flow. The list holds a fixed set of
 * buttons, then two buttons that depend on a runtime check or an enabled debug feature, then any
 * menu items injected from outside. Each button pairs a string resource title with a navigation
 * block reference that constructs its command. Nothing is cached, so every collection rebuilds the
 * list and emits it once before completing.
 */
package cz.pridador.base.debug.repository

import app.navigation.resolve.NavigationReference
import cz.pridador.base.api.debug.api.model.DebugFeature
import cz.pridador.base.debug.navigation.command.DebugLoginCommand
import cz.pridador.base.debug.navigation.command.DeviceInfoCommand
import cz.pridador.base.debug.navigation.command.FcmCommand
import cz.pridador.base.debug.navigation.command.FeatureFlagListCommand
import cz.pridador.base.debug.navigation.command.PermissionCommand
import cz.pridador.base.debug.navigation.command.RemoteConfigCommand
import cz.pridador.base.debug.navigation.command.ServerListCommand
import cz.pridador.base.debug.navigation.command.SignalRLogCommand
import cz.pridador.base.debug.navigation.command.UserDataCommand
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.utils.ktx.isAtLeastR
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import resources.DebugStrings

class DebugMenuLocalRepository(
    private val debugFeatures: Set<DebugFeature>,
    private val menuItems: Set<@JvmSuppressWildcards MenuItem>,
) : MenuItemsRepository {

    override fun getMenuItems(): Flow<List<MenuItem>> = flow {
        // listOfNotNull drops the null branches below, so optional buttons leave no gaps; with
        // isAtLeastR() false, no SIGNAL_R feature and two injected items, the list holds the seven
        // fixed buttons and then those two, nine in all.
        val debugMenuItems = listOfNotNull(
            MenuItem.Button(
                title = FormattedText.fromInt(DebugStrings.serverList),
                onClicked = NavigationReference.CommandBlockReference { ServerListCommand() },
            ),
            MenuItem.Button(
                title = FormattedText.fromInt(DebugStrings.deviceInfo),
                onClicked = NavigationReference.CommandBlockReference { DeviceInfoCommand() },
            ),
            MenuItem.Button(
                title = FormattedText.fromInt(DebugStrings.fcm),
                onClicked = NavigationReference.CommandBlockReference { FcmCommand() },
            ),
            MenuItem.Button(
                title = FormattedText.fromInt(DebugStrings.remoteConfig),
                onClicked = NavigationReference.CommandBlockReference { RemoteConfigCommand() },
            ),
            MenuItem.Button(
                title = FormattedText.fromInt(DebugStrings.featureFlags),
                onClicked = NavigationReference.CommandBlockReference { FeatureFlagListCommand() },
            ),
            MenuItem.Button(
                title = FormattedText.fromInt(DebugStrings.debugLogin),
                onClicked = NavigationReference.CommandBlockReference { DebugLoginCommand() },
            ),
            MenuItem.Button(
                title = FormattedText.fromInt(DebugStrings.userData),
                onClicked = NavigationReference.CommandBlockReference { UserDataCommand() },
            ),
            if (isAtLeastR()) {
                // Added only when isAtLeastR() returns true; otherwise the null below is filtered
                // out.
                MenuItem.Button(
                    title = FormattedText.fromInt(DebugStrings.permissions),
                    onClicked = NavigationReference.CommandBlockReference { PermissionCommand() },
                )
            } else {
                null
            },
            if (debugFeatures.contains(DebugFeature.SIGNAL_R)) {
                MenuItem.Button(
                    title = FormattedText.fromInt(DebugStrings.signalRLogcat),
                    onClicked = NavigationReference.CommandBlockReference { SignalRLogCommand() },
                )
            } else {
                null
            },
        ) + menuItems.toList()
        // Injected items sit after the built-in buttons, in the set's iteration order, and the
        // whole list goes out as a single emission.
        emit(debugMenuItems)
    }
}
