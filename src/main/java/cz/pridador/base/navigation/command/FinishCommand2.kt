/*
 * Finishes the target activity, optionally setting a result code first. If afterTransition is
 * true, it finishes through finishAfterTransition instead of finish.
 */
package cz.pridador.base.navigation.command

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand

open class FinishCommand2(
    val result: ResultCode = ResultCode.DEFAULT,
    private val afterTransition: Boolean = false
) : NavCommand() {

    enum class ResultCode(val code: Int) {
        DEFAULT(Activity.RESULT_OK),
        CANCELED(Activity.RESULT_CANCELED),
        OK(Activity.RESULT_OK)
    }

    override fun consumeExecute(target: FragmentActivity) {
        // DEFAULT has the same code as OK but skips setResult, which leaves any result the
        // activity already set. OK sets RESULT_OK explicitly.
        if (result != ResultCode.DEFAULT) {
            target.setResult(result.code)
        }
        if (afterTransition) {
            target.finishAfterTransition()
        } else {
            target.finish()
        }
    }
}
