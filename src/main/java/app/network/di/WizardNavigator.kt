/*
 * Maps wizard requests to navigation commands. The location and intro wizards return a do-nothing
 * command, so they never start.
 */
package app.network.di

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.wizard.navigation.command.StartWizardCommand
import cz.pridador.media.model.wizard.MediaWizardConstsConfig
import app.wizard.navigation.WizardNavigator as WizardNavigationRouter

class WizardNavigator(private val wizardConstsConfig: MediaWizardConstsConfig): WizardNavigationRouter {
    override fun locationWizard(): NavCommand {
        return NavCommand.doNothing()
    }

    override fun introWizard(): NavCommand {
        return NavCommand.doNothing()
    }

    override fun notificationWizard(): NavCommand {
        // The notification wizard takes its id from the injected config, never forces a run, and
        // passes 11 as the third argument.
        return StartWizardCommand(wizardConstsConfig.wizardEnableNotificationId, false, 11)
    }

    override fun wizard(wizardId: Int, forceRun: Boolean): NavCommand {
        // Other wizards use the caller's id and force flag with the two-argument constructor.
        return StartWizardCommand(wizardId, forceRun)
    }

}
