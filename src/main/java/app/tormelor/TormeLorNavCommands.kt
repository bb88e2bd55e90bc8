/*
 * Declares three builders of NavCommand values from Descriptor inputs; detail needs both a
 * conversation and a tormeLor descriptor.
 */
package app.tormelor

import cz.pridador.base.utils.action.model.data.Descriptor
import cz.pridador.base.utils.navigation.command.NavCommand

interface TormeLorNavCommands {

    fun list(tormeLor: Descriptor): NavCommand

    fun create(tormeLor: Descriptor): NavCommand

    fun detail(conversation: Descriptor, tormeLor: Descriptor): NavCommand
}
