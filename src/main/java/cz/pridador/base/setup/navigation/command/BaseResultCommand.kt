/*
 * Common parent for commands that finish with a result code handed to FinishCommand2.
 */
package cz.pridador.base.setup.navigation.command

import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.navigation.command.FinishCommand2.ResultCode

abstract class BaseResultCommand(result: ResultCode) : FinishCommand2(result)
