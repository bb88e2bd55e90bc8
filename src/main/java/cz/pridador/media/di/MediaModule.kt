/*
 * Pairs concrete implementations with the interfaces they are exposed as: a download intent
 * factory, a user-content deleter, several ActionResolver implementations and a
 * NotificationResolver. The abstract functions have no bodies and are never called in the shown
 * code. The companion supplies the one concrete value, a NotificationConfig built from this
 * module's resources.
 */
package cz.pridador.media.di

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.ContextCompat
import callbacks.IntentProvider
import cz.pridador.base.action.resolver.di.ActionResolver2 as ActionResolver
import cz.pridador.base.api.notification.api.NotificationConfig
import cz.pridador.media.R
import cz.pridador.media.navigation.resolver.MediaActionResolver
import cz.pridador.media.navigation.resolver.NotificationNavigationResolver
import cz.pridador.media.navigation.resolver.ReaderActionResolver
import cz.pridador.media.navigation.resolver.ReaderBookActionResolver
import cz.pridador.media.navigation.resolver.SetupActionResolver
import cz.pridador.music.navigation.AudioLibraryActionResolver
import notification.ChannelSpec
import notification.channel.GeneralNotificationChannel
import notification.NotificationResolver
import app.factory.injection.ProductPaymentActionResolver
import app.network.di.DownloadServiceIntentFactory
import app.network.di.UserContentDeleter

abstract class MediaModule {

    abstract fun bindMediaDownloadRouter(downloadRouter: DownloadServiceIntentFactory): IntentProvider

    /**
     * The return type is fully qualified because the imported app.network.di.UserContentDeleter
     * already owns the simple name in this file.
     */
    abstract fun bindMediaClearRouter(clearRouter: UserContentDeleter): callbacks.UserContentDeleter

    /**
     * ActionResolver is the import alias for ActionResolver2; six functions here return that same
     * type from different implementation classes.
     */
    abstract fun bindMusicActionResolver(resolver: MediaActionResolver): ActionResolver

    abstract fun bindAudiobooksActionResolver(resolver: AudioLibraryActionResolver): ActionResolver

    abstract fun bindOrderDetailActionResolver(resolver: SetupActionResolver): ActionResolver

    abstract fun bindEbooksActionResolver(resolver: ReaderActionResolver): ActionResolver

    abstract fun bindMagazinesActionResolver(resolver: ReaderBookActionResolver): ActionResolver

    abstract fun bindMediaNotificationResolver(resolver: NotificationNavigationResolver): NotificationResolver

    abstract fun bindBuyActionResolver(resolver: ProductPaymentActionResolver): ActionResolver

    companion object MediaModuleCompanion {
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideDefaultNotificationConfig(): NotificationConfig = object : NotificationConfig {

            override fun alzaIconResId() = R.drawable.ic_alza_notification

            // Uses the icon the application itself declares, read from the passed context, instead
            // of a fixed resource of this module.
            override fun alzaAppLauncherIconResId(context: Context) = context.applicationInfo.icon

            override fun defaultAccentColor(context: Context): Int =
                ContextCompat.getColor(context, R.color.notification_background_eshop)

            override fun defaultChannel(): ChannelSpec = GeneralNotificationChannel

            override fun defaultNotificationTitle(context: Context): String = context.getString(R.string.title_app_name)

            override fun fcmApplicationType() = 7
        }
    }
}
