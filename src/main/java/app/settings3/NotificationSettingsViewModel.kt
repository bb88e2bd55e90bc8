/*
 * Notification settings view model that adds nothing of its own: it passes the menu items
 * provider, navigation action resolver and notification controller straight to
 * NotificationsBaseSettingsViewModel.
 */
package app.settings3

import cz.pridador.base.api.notification.api.NotificationController
import cz.pridador.base.settings.viewmodel.notifications.NotificationsBaseSettingsViewModel

import app.navigation.resolve.NavigationActionResolver

import menu.items.MenuItemsProvider

class NotificationSettingsViewModel(
    repository: MenuItemsProvider,
    actionNavigationRouter: NavigationActionResolver,
    notificationProvider: NotificationController
) : NotificationsBaseSettingsViewModel(repository, actionNavigationRouter, notificationProvider)
