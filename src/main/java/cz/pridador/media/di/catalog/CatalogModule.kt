/*
 * Configures the homepage. It binds CatalogSearchRouter wherever a CatalogRouter is requested. It
 * builds the user navigation address from the current API server config. It assembles the homepage
 * activity delegate factories in a fixed order. It also supplies a snackbar bridge that ignores
 * every registration.
 */
package cz.pridador.media.di.catalog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentManager
import cz.pridador.base.delegate.activity.DelegateFactory
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.catalog.homepage.activity.NotificationPromptDelegate
import cz.pridador.catalog.homepage.activity.WizardDelegate
import cz.pridador.catalog.homepage.fragment.HomepageFragment
import cz.pridador.catalog.homepage.repository.LocalTitleSettingsSource
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import homepage.CatalogRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.settings4.AppSettingsStore
import app.wizard.WizardConfig

abstract class CatalogModule {
    /*
     * Binds runtime homepage router.
     */
    @Binds
    abstract fun bindHomepageCatalogRouter(router: CatalogSearchRouter): CatalogRouter

    @Module
    companion object {
        /**
         * Provides default homepage user navigation path.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideUserNavigationPath(serverConfigRepository: ServerRepository): Meta {
            val path = "${serverConfigRepository.apiSvcServer().serverConfig.url}/api/catalog/v1/homePage/userNavigation/media"
            return Meta(path)
        }

        /**
         * Returns wizard, notification prompt and app rating factories in that order; the Lazy
         * stores are wrapped as Providers via get, so neither store is created until the
         * notification delegate asks for it.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun provideHomepageActivityDelegates(
            wizardApiProvider: WizardConfig,
            appSettingsRepository: dagger.Lazy<AppSettingsStore>,
            localTitleRepository: dagger.Lazy<LocalTitleSettingsSource>,
            showAppRatingActivityDelegateFactory: DelegateFactory,
        ): Array<DelegateFactory> =
            arrayOf(
                WizardDelegate.Factory(wizardApiProvider),
                NotificationPromptDelegate.Factory(
                    Provider(appSettingsRepository::get),
                    Provider(localTitleRepository::get),
                ),
                showAppRatingActivityDelegateFactory,
            )

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @Provides
        @JvmStatic
        fun provideSnackbarBridge(): HomepageFragment.SnackbarFragmentBridge = NoOpSnackbarBridge()

        private class NoOpSnackbarBridge : HomepageFragment.SnackbarFragmentBridge {
            // The empty body means scroll events are never collected and the scope is never used,
            // so no snackbar follows content scrolling.
            override fun registerFragmentForContentScroll(
                fragmentManager: FragmentManager,
                containerId: Int,
                events: Flow<Triple<Int, Int, Boolean>>,
                scope: CoroutineScope,
            ) {
            }
        }
    }
}
