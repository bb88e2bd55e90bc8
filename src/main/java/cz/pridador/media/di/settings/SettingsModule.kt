package cz.pridador.media.di.settings

import cz.pridador.base.api.notification.api.NotificationController
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.media.settings.repository.MediaSettingsContract
import cz.pridador.media.settings.viewmodel.download.MediaDownloadSettingsViewModel
import menu.items.MenuItemsProvider
import app.navigation.resolve.NavigationActionResolver
import app.settings3.NotificationSettingsViewModel

/**
 * Class contains definitions which are needed for providing new settings screens. If new screen is needed,
 * new provider function should be added.
 */
open class SettingsModule {

    /**
     * Each time the creator runs, it builds a new MediaDownloadSettingsViewModel around the
     * injected repository.
     */
    fun provideMediaDownloadSettingsViewModel(repository: MediaSettingsContract) : ViewModelCreator<*> =
        ViewModelCreator { MediaDownloadSettingsViewModel(repository) }

    /**
     * Notification settings use the menu items provider as their repository, alongside the
     * navigation resolver and notification controller.
     */
    fun provideNotificationsSettingsViewModel(repository: MenuItemsProvider, actionNavigationRouter: NavigationActionResolver, notificationProvider: NotificationController) : ViewModelCreator<*> =
            ViewModelCreator { NotificationSettingsViewModel(repository, actionNavigationRouter, notificationProvider) }
}
