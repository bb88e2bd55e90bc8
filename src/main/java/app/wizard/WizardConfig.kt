/*
 * Declares wizard settings: request codes, the runtime permissions to ask for, an enable flag, and
 * checks that decide from permission maps whether each wizard should appear.
 */
package app.wizard

import cz.pridador.base.api.app.api.model.Permission

interface WizardConfig {
    val wizardRequestCode: Int
    val notificationWizardRequestCode: Int
    val runtimePermissions: Array<String>
    val isWizardEnabled: Boolean

    /**
     * Decides for the wizard identified by wizardId, using permissions keyed by String.
     */
    fun shouldShowWizard(
        wizardId: Int,
        resultPermissions: Map<String, Permission>,
    ): Boolean

    fun shouldShowIntroWizard(permissions: Map<String, Permission>): Boolean

    fun shouldShowLocationWizard(permissions: Map<String, Permission>): Boolean

    fun shouldShowNotificationWizard(): Boolean
}
