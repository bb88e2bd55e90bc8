package app.wizard.navigation

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Every entry returns a NavCommand for the caller to run rather than navigating itself.
 */
interface WizardNavigator {

    /**
     * Opens new start wizard dialog.
     **/
    fun introWizard(): NavCommand

    /**
     * Opens new location wizard dialog.
     **/
    fun locationWizard(): NavCommand

    /**
     * Opens new notification wizard dialog.
     **/
    fun notificationWizard(): NavCommand

    /**
     * Opens new wizard dialog.
     */
    fun wizard(wizardId: Int, forceRun: Boolean): NavCommand
}
