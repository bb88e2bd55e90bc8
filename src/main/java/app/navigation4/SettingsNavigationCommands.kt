/*
 * Maps settings navigation actions to concrete commands: about opens the about screen, and locale
 * builds a locale-settings command carrying the isIntro flag.
 */
package app.navigation4

import cz.pridador.base.settings.navigation.command.about.OpenAboutCommand
import cz.pridador.base.settings.navigation.command.locale.LocaleSettingsCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import navigation.SettingsCommands

abstract class SettingsNavigationCommands : SettingsCommands {

    override fun about(): NavCommand {
        return OpenAboutCommand()
    }

    override fun locale(isIntro: Boolean): NavCommand {
        return LocaleSettingsCommand(isIntro)
    }
}
