/*
 * Decides whether wizards and their screens should be shown, based on the settings flow and the
 * permission results passed in. The default methods read the current settings value, and
 * shouldShowWizard is true as soon as any screen passes shouldShowScreen.
 */
package cz.pridador.base.wizard.repository

import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.wizard.model.Wizard
import cz.pridador.base.wizard.model.WizardSettings
import cz.pridador.base.wizard.model.screen.InfoScreen
import cz.pridador.base.wizard.model.screen.PermissionScreen
import cz.pridador.base.wizard.model.screen.Screen
import kotlinx.coroutines.flow.StateFlow

interface WizardRepository {

    fun settings(): StateFlow<WizardSettings>

    fun updateSettings(block: (WizardSettings) -> WizardSettings)

    fun getWizard(wizardId: Int): Wizard

    /**
     * Every call counts, but it returns true only when the count read before incrementing is 3,
     * which is the fourth call. The manufacturer match is case-sensitive.
     */
    fun shouldShowNotificationWizard(deviceManufacturer: String): Boolean {
        val wizardLaunchCount = settings().value.notificationWizardLaunchCount

        updateSettings {
            it.copy(
                notificationWizardLaunchCount = if (wizardLaunchCount == Int.MAX_VALUE - 1) {
                    100
                } else {
                    wizardLaunchCount + 1
                }
            )
        }

        return (wizardLaunchCount <= 3
                && wizardLaunchCount == 3
                && (deviceManufacturer.contains("xiaomi") || deviceManufacturer.contains("huawei")))
    }

    fun shouldShowScreen(screen: Screen, resultPermissions: Map<String, Permission>): Boolean {
        // Only screens that the settings allow are considered.
        val isScreenShownPreviously = settings().value.canShowScreen(screen)
        return isScreenShownPreviously && when (screen) {
            is InfoScreen -> true
            is PermissionScreen -> {
                // A denied parent permission hides the screen. No parent, or no result for it,
                // counts as not declined.
                val parentPermissionsDeclined = screen.permissions.parentPermission?.let {
                    resultPermissions[it] == Permission.Denied
                } ?: false

                if (parentPermissionsDeclined) {
                    return false
                }

                // Permissions missing from the map give null and never count.
                screen
                    .permissions
                    .permissions
                    .map { resultPermissions[it] }
                    .any { it is Permission.DeniedWeakly || it is Permission.NotAsked }
            }
        }
    }

    fun shouldShowWizard(wizardId: Int, resultPermissions: Map<String, Permission>): Boolean {
        return getWizard(wizardId)
            .screens
            .any { shouldShowScreen(it, resultPermissions) }
    }
}
