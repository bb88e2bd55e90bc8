/*
 * Holds a launch counter and per-screen shown flags keyed by screen id as a string; the setters
 * return modified copies and leave this instance unchanged.
 */
package cz.pridador.base.wizard.model

import cz.pridador.base.wizard.model.screen.Screen

data class WizardSettings(
    /**
     * Number of times the notification wizard has been launched
     */
    val notificationWizardLaunchCount: Int,
    val screenShownFlags: Map<String, Boolean>,
) {
    fun canShowScreen(screen: Screen): Boolean {
        // An absent key counts as not shown, so a fresh, empty map lets every screen show; id 7
        // looks up the key "7".
        val screenShown = screenShownFlags.getOrElse(screen.id.toString()) { false }
        return !screenShown
    }

    fun setScreenShown(screen: Screen): WizardSettings {
        val flags = screenShownFlags.toMutableMap()
        flags[screen.id.toString()] = true
        return copy(screenShownFlags = flags)
    }

    fun setWizardShown(wizard: Wizard): WizardSettings {
        val flags = screenShownFlags.toMutableMap()
        wizard.screens.forEach {
            flags[it.id.toString()] = true
        }
        return copy(screenShownFlags = flags)
    }
}
