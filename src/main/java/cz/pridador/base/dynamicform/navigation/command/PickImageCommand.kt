/*
 * Opens the image-picking dialog activity for a result. The request code comes from the params
 * instead of a fixed value, so each caller decides how to recognise the answer in its result
 * callback.
 */
package cz.pridador.base.dynamicform.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams
import cz.pridador.base.dynamicform.activity.DynamicFormPickImageDialogActivity
import cz.pridador.base.utils.navigation.command.NavCommand

internal class PickImageCommand(
    val params: DynamicFormPickImageParams
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        target.startActivityForResult(
            DynamicFormPickImageDialogActivity.getStartActivityIntent(
                target,
                params
            ),
            params.requestCode
        )
    }
}
