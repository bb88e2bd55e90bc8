/*
 * Wizard configuration with wizards switched off. The request codes are 0, no runtime permissions
 * are requested, and the general, intro and location checks return false. Only the notification
 * wizard is decided at run time, by the wizard repository using the device manufacturer.
 */
package wizard

import app.google.DeviceProvider
import app.wizard.WizardConfig
import cz.pridador.base.api.app.api.model.Permission
import cz.pridador.base.wizard.model.WizardConstsConfig
import cz.pridador.base.wizard.repository.WizardRepository

class WizardPolicy(
    private val wizardRepository: WizardRepository,
    private val wizardConstsConfig: WizardConstsConfig,
    private val deviceProvider: DeviceProvider

) : WizardConfig {
    override val wizardRequestCode: Int
        get() = 0

    override val notificationWizardRequestCode: Int
        get() = 0

    override val runtimePermissions: Array<String>
        get() = arrayOf()

    override val isWizardEnabled: Boolean
        get() = false

    /**
     * Ignores both the wizard id and the permission results.
     */
    override fun shouldShowWizard(wizardId: Int, resultPermissions: Map<String, Permission>): Boolean {
        return false;
    }

    override fun shouldShowIntroWizard(permissions: Map<String, Permission>): Boolean {
        return false;
    }

    override fun shouldShowLocationWizard(permissions: Map<String, Permission>): Boolean {
        return false
    }

    override fun shouldShowNotificationWizard(): Boolean {
        return wizardRepository.shouldShowNotificationWizard(deviceProvider.device().manufacturer)
    }
}
