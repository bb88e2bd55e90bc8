/*
 * Finish command carrying a result code, with no behavior added.
 */
package app.navigation.result

import cz.pridador.base.navigation.command.FinishCommand2

class ResultCommand(result: FinishCommand2.ResultCode) : FinishCommand2(result)
