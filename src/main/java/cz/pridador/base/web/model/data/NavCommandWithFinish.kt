/*
 * Pairs a NavCommand with a canFinish flag that travels alongside it.
 */
package cz.pridador.base.web.model.data

import cz.pridador.base.utils.navigation.command.NavCommand

data class NavCommandWithFinish(val navCommand: NavCommand,
                                val canFinish: Boolean)
