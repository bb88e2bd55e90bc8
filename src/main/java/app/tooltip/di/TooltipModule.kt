/*
 * Dagger module for tooltips. It binds TooltipSettingsRepository as the SettingsProvider for
 * TooltipSettings. It also provides a TooltipFactory that builds a new BalloonTooltip for each
 * tooltip key and enabled flag. Every tooltip it creates shares that one settings provider and the
 * event logger.
 */
package app.tooltip.di

import android.annotation.SuppressLint
import app.logging.api.EventLogger
import cz.pridador.base.api.tooltip.api.Tooltip
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.tooltip.model.TooltipSettings
import cz.pridador.base.tooltip.repository.TooltipSettingsRepository
import cz.pridador.base.tooltip.util.BalloonTooltip
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class TooltipModule {

    @Binds
    abstract fun bindTooltipPersistence(settingsPersistence: TooltipSettingsRepository):
        SettingsProvider<TooltipSettings>

    @Module
    companion object {

        // JvmStatic lets Dagger call this provider without a companion instance, and the lint
        // suppression covers that pattern.
        @JvmStatic
        @Provides
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        fun provideTooltipBuilderFactory(
            tooltipSettingsPersistence: SettingsProvider<TooltipSettings>,
            eventLogHelper: EventLogger
        ): Tooltip.TooltipFactory = Tooltip.TooltipFactory { tooltipKey, enabled ->
            BalloonTooltip(tooltipKey, enabled, tooltipSettingsPersistence, eventLogHelper)
        }
    }
}
