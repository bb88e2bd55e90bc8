package cz.pridador.base.setup.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.FinishCommand2.ResultCode
import cz.pridador.base.navigation.command.MarketCommand

/**
 * Carries an OK result code, but its own execution runs a MarketCommand against the same activity.
 */
class CloseCommand : BaseResultCommand(ResultCode.OK) {

    override fun consumeExecute(target: FragmentActivity) {
        MarketCommand().execute(target)
    }
}
