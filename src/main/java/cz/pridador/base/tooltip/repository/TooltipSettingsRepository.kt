/*
 * Stores tooltip settings under the name "tooltip", keeping the confirmed-key set as one
 * string-set entry that reads as empty when absent.
 */
package cz.pridador.base.tooltip.repository

import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.tooltip.model.TooltipSettings

class TooltipSettingsRepository(
    settingsDelegate: SettingsProvider.SettingsProviderFactory
): SettingsProvider<TooltipSettings> by settingsDelegate.invoke(
    name = "tooltip",
    getSettingsCallback = {
        TooltipSettings(
            tooltipsUserHasConfirmed = getStringSet(CONFIRMED_TOOLTIPS, emptySet())
        )
    },
    commitSettingsCallback = {
        putStringSet(CONFIRMED_TOOLTIPS, it.tooltipsUserHasConfirmed)
    }
) {

    companion object {

        /**
         * Entry key for the set of confirmed tooltip keys, used for both reading and committing.
         */
        private const val CONFIRMED_TOOLTIPS = "confirmedTooltips"
    }
}
