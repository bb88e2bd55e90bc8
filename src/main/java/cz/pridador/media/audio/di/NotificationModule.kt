/*
 * Dagger module that builds the download notifier, resolving the application context lazily
 * through a Provider passed to its constructor.
 */
package cz.pridador.media.audio.di

import android.content.Context
import app.storage.AppInfoProvider
import cz.pridador.base.api.notification.api.NotificationController
import cz.pridador.media.audio.notification.DefaultDownloadNotifier
import cz.pridador.media.audio.notification.DownloadNotifier
import dagger.Module
import dagger.Provides
import javax.inject.Provider

@Module
class NotificationModule(private val applicationContext: Provider<Context>) {
    @Provides
    fun provideDownloadNotificationProvider(
        appProvider: AppInfoProvider,
        notificationProvider: NotificationController
    ): DownloadNotifier {
        // The context Provider is queried on every call, and each call returns a new
        // DefaultDownloadNotifier.
        return DefaultDownloadNotifier(applicationContext.get(), appProvider, notificationProvider)
    }
}
