/*
 * Supplies a fixed AppConfig whose methods each return a hard-coded literal, a string resource id
 * or the shared language code list, so nothing is read from the build or at runtime.
 */
package cz.pridador.media.di.app

import cz.pridador.base.app.repository.AppConfig
import cz.pridador.media.R
import dagger.Provides
import app.locale.codes.LanguageCodes

internal class AppModule {

    @Provides
    fun provideEshopAppConfig(): AppConfig {
        return EshopAppConfig()
    }

    private class EshopAppConfig : AppConfig {
        override fun resConfigs(): Array<String> {
            return LanguageCodes.RES_CONFIGS
        }

        override fun appNameResId(): Int {
            return R.string.title_app_name
        }

        override fun applicationId(): String {
            return "cz.pridador.media"
        }

        override fun buildType(): String {
            // Hard-coded, so this value does not follow the variant actually being built.
            return "release"
        }

        override fun projectId(): Int {
            return 1
        }

        override fun scheme(): String {
            return "alzamedia://"
        }
    }
}
