/*
 * Ends the target activity, optionally setting a result code first and optionally running its exit
 * transition before finishing.
 */
package cz.pridador.base.utils.navigation.command

import android.app.Activity
import androidx.fragment.app.FragmentActivity

class FinishCommand(
    val result: Result = Result.DEFAULT,
    private val afterTransition: Boolean = false
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // DEFAULT skips setResult, so the activity keeps whatever result it already had, while OK
        // sends the same code explicitly.
        if (result != Result.DEFAULT) {
            target.setResult(result.code)
        }

        if (afterTransition) {
            target.finishAfterTransition()
        } else {
            target.finish()
        }
    }

    enum class Result(val code: Int) {
        DEFAULT(Activity.RESULT_OK),
        CANCELED(Activity.RESULT_CANCELED),
        OK(Activity.RESULT_OK)
    }
}
