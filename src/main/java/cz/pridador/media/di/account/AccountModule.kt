/*
 * Supplies the personal-data navigation as a hand-off to a separate eshop application rather than
 * an in-app screen. The provider builds AccountRouter, whose personalData creates a new
 * PersonalDataCommand on each call. When executed, the command builds an intent whose action comes
 * from the app provider. It passes that intent to the eshop router's openApp command only when the
 * target activity is a NavigationToolbarActivity.
 */
package cz.pridador.media.di.account

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.storage.AppInfoProvider
import cz.pridador.base.api.eshop.api.EshopNavigationRouter
import cz.pridador.base.util.activity.NavigationToolbarActivity
import cz.pridador.base.utils.navigation.command.NavCommand
import dagger.Provides
import navigation.personal.PersonalDataNavigation

internal class AccountModule {

    /**
     * Media provides only router (of PersonalDataNavigation) for opening external eshop application.
     */
    @Provides
    fun provideEshopAccountDetailRouter(
            eshopNavigationRouter: EshopNavigationRouter,
            appProvider: AppInfoProvider,
    ): PersonalDataNavigation {
        return AccountRouter(appProvider, eshopNavigationRouter)
    }

    private class AccountRouter(
        private val appProvider: AppInfoProvider,
        private val router: EshopNavigationRouter,
    ) : PersonalDataNavigation {

        override fun personalData(): NavCommand {
            return PersonalDataCommand(appProvider, router)
        }

        private class PersonalDataCommand(
            private val appProvider: AppInfoProvider,
            private val router: EshopNavigationRouter,
        ) : NavCommand() {

            override fun consumeExecute(target: FragmentActivity) {
                // The action string is assembled by appProvider from the action suffix and the
                // package name given here; how the two are joined is decided there.
                val intent = Intent(appProvider.getActionWithPackage(".intent.action.OPEN_ACCOUNT_INFO", "cz.pridador.eshop"))
                // Any other activity type makes the command return silently, with nothing opened
                // and no error.
                val activity = target as? NavigationToolbarActivity ?: return
                router.openApp(intent).execute(activity)
            }
        }
    }
}
