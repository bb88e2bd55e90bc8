/*
 * Maps each settings destination to a new navigation command instance. The intro country screen
 * carries the caller's request code, notifications map to SettingsFragmentCommand, and security
 * and country each get their own command.
 */
package app.network.di

import app.navigation4.SettingsNavigationCommands
import cz.pridador.base.settings.navigation.command.country.CountrySettingsCommand
import cz.pridador.base.settings.navigation.command.country.IntroCountrySettingsCommand
import cz.pridador.base.settings.navigation.command.security.SecuritySettingsCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.media.settings.navigation.command.SettingsFragmentCommand

class SettingsNavigator : SettingsNavigationCommands() {

    override fun introCountrySettings(requestCode: Int): NavCommand {
        return IntroCountrySettingsCommand(requestCode)
    }

    override fun notifications(): NavCommand {
        return SettingsFragmentCommand()
    }

    override fun security(): NavCommand {
        return SecuritySettingsCommand()
    }

    /**
     * This override declares the concrete CountrySettingsCommand as its return type, so callers
     * get that type without a cast.
     */
    override fun country(): CountrySettingsCommand {
        return CountrySettingsCommand()
    }

}
