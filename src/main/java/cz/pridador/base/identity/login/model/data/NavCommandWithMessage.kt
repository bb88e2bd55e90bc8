/*
 * Pairs a navigation command with an optional string-resource message in one immutable value.
 */
package cz.pridador.base.identity.login.model.data

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource

data class NavCommandWithMessage(val navCommand: NavCommand, val message: StringResource?)
