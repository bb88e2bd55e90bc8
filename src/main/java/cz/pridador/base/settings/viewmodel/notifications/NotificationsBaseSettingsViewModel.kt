/*
 * Turns switch clicks in a notification settings menu into calls on a NotificationController, on
 * top of the generic MenuViewModel intent pipeline. processedChildIntents splits one intent stream
 * into two filtered flows, one for sound and one for vibration, picked by the switch tag. Each
 * flow is passed to its use case field. Both are merged with whatever a subclass returns from
 * processedChildChildIntents.
 */
package cz.pridador.base.settings.viewmodel.notifications

import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.api.notification.api.NotificationController
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.menu.viewmodel.menu.MenuIntent
import cz.pridador.base.menu.viewmodel.menu.MenuViewModel
import cz.pridador.base.menu.viewmodel.menu.MenuViewState
import cz.pridador.base.settings.repository.notifications.NotificationsBaseSettingsLocalRepository
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import menu.items.MenuItemsProvider

open class NotificationsBaseSettingsViewModel(
    repository: MenuItemsProvider,
    actionNavigationRouter: NavigationActionResolver,
    private val notificationProvider: NotificationController,
) : MenuViewModel(repository, actionNavigationRouter) {

    /**
     * Gets the inverted checked flag of the clicked switch, so a switch with isChecked true calls
     * setSoundEnabled(false).
     */
    private val soundState = useCaseToState { flow: Flow<MenuItem.Switch> ->
        flow.map { state ->
            notificationProvider.setSoundEnabled(!state.isChecked)
            // Calls copy() with no arguments, so this modifier sets no field of the view state.
            stateModifier {
                copy()
            }
        }
    }

    /**
     * Works like soundState, but sends the inverted flag to setVibrationEnabled.
     */
    private val vibrateState = useCaseToState { flow: Flow<MenuItem.Switch> ->
        flow.map { state ->
            notificationProvider.setVibrationEnabled(!state.isChecked)
            stateModifier {
                copy()
            }
        }
    }

    /**
     * Hook for subclasses to add their own intent handling; it emits nothing unless overridden.
     */
    open fun processedChildChildIntents(intents: Flow<Pair<MenuIntent, MenuViewState>>) : Flow<StateModifier<MenuViewState>> = emptyFlow()

    override fun processedChildIntents(processedIntents: Flow<Pair<MenuIntent, MenuViewState>>): Flow<StateModifier<MenuViewState>> {
        // Gets the same intent flow the sound and vibration flows are built from.
        val childChildIntents = processedChildChildIntents(processedIntents)
        increaseCounter()
        // The postSync in onStart runs each time this flow starts being collected, before any
        // intent reaches the filters.
        val soundFlow = processedIntents.onStart {postSync()}.filter { it.first is MenuIntent.SwitchClicked }
            .map { (it.first as MenuIntent.SwitchClicked).switch }
            .filter { it.tag == NotificationsBaseSettingsLocalRepository.NotificationSettingType.NOTIFICATIONS_SOUND.type }
            .processWith(soundState)
        increaseCounter()
        // Built the same way as soundFlow; only the tag filter and the use case differ.
        val vibrateFlow = processedIntents.onStart {postSync()}.filter { it.first is MenuIntent.SwitchClicked }
            .map { (it.first as MenuIntent.SwitchClicked).switch }
            .filter { it.tag == NotificationsBaseSettingsLocalRepository.NotificationSettingType.NOTIFICATIONS_VIBRATE.type }
            .processWith(vibrateState)

        // Emissions from the three flows interleave, and none of them waits for another.
        return merge(
            childChildIntents,
            soundFlow,
            vibrateFlow
        )
    }
}
