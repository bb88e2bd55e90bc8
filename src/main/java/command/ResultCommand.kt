package command

import cz.pridador.base.api.net.api.model.data.twofactor.TwoFactorData
import cz.pridador.base.navigation.command.FinishCommand2

/**
 * Finishes the two-factor screen with [result]; the screen hands [twoFactorData], when present,
 * to the caller's result receiver before finishing.
 */
class ResultCommand(
    result: ResultCode,
    val twoFactorData: TwoFactorData?
) : FinishCommand2(result)
