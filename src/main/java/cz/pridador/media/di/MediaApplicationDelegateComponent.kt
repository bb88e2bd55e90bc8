/*
 * Declares a component contract that extends app.di4.AppComponent and adds a Builder, which takes
 * an AppSettingsModule and a SettingsFactoryProvider before build() returns the component.
 */
package cz.pridador.media.di

import app.di4.AppComponent
import cz.pridador.base.app.android.app.AlzaApplication
import cz.pridador.base.app.di.AppSettingsModule
import app.di.settings.SettingsFactoryProvider

/**
 * Overrides inject(application: AlzaApplication) from app.di4.AppComponent, not the
 * cz.pridador.base.app.di.AppComponent used elsewhere.
 */
interface MediaApplicationDelegateComponent : AppComponent {

    interface Builder {
        fun appSettingsModule(appSettingsModule: AppSettingsModule): Builder
        fun settingsPreferenceModule(module: SettingsFactoryProvider): Builder
        /**
         * Both setters return the Builder, so they can be chained before this final call.
         */
        fun build(): MediaApplicationDelegateComponent
    }

    override fun inject(application: AlzaApplication)
}
