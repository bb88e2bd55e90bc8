/*
 * Registers the wizard screen with Dagger. A WizardViewModel creator is added to the multibound
 * set of ViewModelCreator, and the wizard settings repository and notification resolver are bound
 * to their generic interfaces. The creator lambda captures the repository and navigation injected
 * when it is provided and passes them to each view model it builds.
 */
package cz.pridador.base.wizard.di

import android.annotation.SuppressLint
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.wizard.model.WizardSettings
import cz.pridador.base.wizard.repository.WizardRepository
import cz.pridador.base.wizard.repository.WizardSettingsRepository
import cz.pridador.base.wizard.viewmodel.WizardViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import notification.NotificationResolver
import app.session.WizardNotificationResolver
import app.navigation2.AppNavigation

@Module
abstract class WizardModule {
    companion object {
        /**
         * With IntoSet the creator is found in a Set<ViewModelCreator<*>> together with other
         * creators, and the view model is built only when the lambda runs.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        @IntoSet
        fun providesWizardViewModel(
            wizardRepository: WizardRepository,
            setupApiProvider: AppNavigation
        ): ViewModelCreator<*> =
            ViewModelCreator { WizardViewModel(wizardRepository, setupApiProvider) }
    }

    /**
     * Anything that asks for SettingsProvider<WizardSettings> gets WizardSettingsRepository.
     */
    @Binds
    abstract fun bindWizardSettingsPersistence(persistence: WizardSettingsRepository): SettingsProvider<WizardSettings>

    /**
     * Anything that asks for NotificationResolver gets WizardNotificationResolver.
     */
    @Binds
    abstract fun bindWizardNotificationResolver(resolver: WizardNotificationResolver): NotificationResolver
}
