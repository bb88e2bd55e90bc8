/*
 * Declares one parameterless factory for the NavCommand that opens personal data.
 */
package navigation.personal

import cz.pridador.base.utils.navigation.command.NavCommand

interface PersonalDataNavigation {

    fun personalData(): NavCommand
}
