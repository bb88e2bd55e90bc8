/*
 * Turns a phone number or a web URL into a navigation command.
 */
package app.contact2

import cz.pridador.base.utils.navigation.command.NavCommand

interface ContactNavigation {

    fun contactPhone(phone: String): NavCommand

    fun web(url: String): NavCommand
}
