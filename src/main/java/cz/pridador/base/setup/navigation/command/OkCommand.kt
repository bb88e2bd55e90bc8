package cz.pridador.base.setup.navigation.command

import cz.pridador.base.navigation.command.FinishCommand2.ResultCode

/**
 * Result command fixed to the OK code, taking no constructor arguments.
 */
class OkCommand : BaseResultCommand(ResultCode.OK)
