package cz.pridador.media.model.wizard

import cz.pridador.base.wizard.model.WizardConstsConfig

/**
 * Wizard on Media has always same this consts
 */
class MediaWizardConstsConfig: WizardConstsConfig {

    /**
     * These three ids are fixed for the media app and are never taken from configuration.
     */
    override val wizardIntroId = 1
    override val wizardLocationId = 2
    override val wizardEnableNotificationId = 3

}
