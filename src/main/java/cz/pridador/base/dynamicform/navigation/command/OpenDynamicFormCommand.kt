/*
 * Starts a dynamic form for a result, either as a dialog-styled activity or as a full activity.
 * The extras map is converted into a Bundle under "dynamicFormExtras". FormResultCommand reads
 * that key back from the started activity's intent and returns it along with the result.
 */
package cz.pridador.base.dynamicform.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.dynamicform.activity.DynamicFormActivity
import cz.pridador.base.dynamicform.activity.DynamicFormDialogActivity
import cz.pridador.base.utils.ktx.bundleOf
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import device.display.R

/**
 * requestCode defaults to 0. When extras is null, a null extra is stored instead of an empty
 * bundle.
 */
internal class OpenDynamicFormCommand(
    private val title: StringResource?,
    private val params: DynamicFormParams,
    private val showAsDialog: Boolean = false,
    private val requestCode: Int = 0,
    private val extras: Map<String, Any?>? = null
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        if (showAsDialog) {
            target.startActivityForResult(
                DynamicFormDialogActivity.getStartActivityIntent(
                    target,
                    title,
                    params
                ).putExtra("dynamicFormExtras", extras?.let { bundleOf(it.map { entry -> entry.key to entry.value }) }),
                requestCode
            )
            // Turns off the enter animation so that the dialog activity appears without a
            // transition.
            target.overridePendingTransition(R.anim.no_animation, 0)
        } else {
            val intent = DynamicFormActivity.getStartActivityIntent(
                target,
                title,
                params
            ).putExtra("dynamicFormExtras", extras?.let { bundleOf(it.map { entry -> entry.key to entry.value }) })
            DynamicFormDialogActivity.getStartActivityIntent(target, title, params)
            target.startActivityForResult(
                intent,
                requestCode
            )
        }
    }
}
