package cz.pridador.base.setup.navigation.command

import cz.pridador.base.navigation.command.FinishCommand2.ResultCode

/**
 * Result command whose result code the caller chooses at construction.
 */
class ResultCommand(result: ResultCode): BaseResultCommand(result)
