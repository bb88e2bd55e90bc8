/*
 * Each method returns a NavCommand. locale defaults isIntro to false, and introCountrySettings
 * alone takes a request code from its caller.
 */
package navigation

import cz.pridador.base.utils.navigation.command.NavCommand

interface SettingsCommands {
    fun country(): NavCommand
    fun locale(isIntro: Boolean = false): NavCommand
    fun about(): NavCommand
    fun notifications(): NavCommand
    fun security(): NavCommand
    fun introCountrySettings(requestCode: Int): NavCommand
}
