/*
 * Declares three integer ids that each implementer must supply.
 */
package cz.pridador.base.wizard.model

interface WizardConstsConfig {
    val wizardEnableNotificationId: Int
    val wizardLocationId: Int
    val wizardIntroId: Int
}
