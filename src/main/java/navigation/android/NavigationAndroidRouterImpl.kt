/*
 * Builds navigation commands without running them: four dynamic form overloads create
 * OpenDynamicFormCommand from a string resource id or a nullable title, with showAsDialog set only
 * for the dialog pair, while the picker and sliding variants wrap their params differently. The
 * request code is passed through unchanged.
 */
package navigation.android

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams
import cz.pridador.base.dynamicform.fragment.DynamicFormFragment
import cz.pridador.base.dynamicform.navigation.command.OpenDynamicFormCommand
import cz.pridador.base.dynamicform.navigation.command.PickImageCommand
import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource

/**
 * Opens the form in DynamicFormActivity, or in DynamicFormDialogActivity for the dialog variants;
 * the sliding variant shows the form fragment through the dialog router.
 */
class NavigationAndroidRouterImpl : NavigationAndroidRouter {

    override fun dynamicForm(params: DynamicFormParams, titleRes: Int, requestCode: Int): NavCommand =
        OpenDynamicFormCommand(AndroidStringResource.fromInt(titleRes), params, requestCode = requestCode)

    /**
     * A null title stays null, since let runs only on a non-null value; a non-null one is wrapped
     * with StringResource.fromString.
     */
    override fun dynamicForm(params: DynamicFormParams, title: String?, requestCode: Int): NavCommand =
        OpenDynamicFormCommand(title?.let(StringResource::fromString), params, requestCode = requestCode)

    override fun dynamicFormPickImage(data: DynamicFormPickImageParams): NavCommand = PickImageCommand(data)

    /**
     * Returns a fresh anonymous command; the fragment is opened only when the command is executed
     * against an activity, through router with a DynamicFormRouter for the params, and it takes no
     * title or request code.
     */
    override fun dynamicFormSliding(data: DynamicFormParams): NavCommand = object : DialogRouterCommand() {
        override fun consumeExecute(target: FragmentActivity) {
            router.open(target, DynamicFormFragment.DynamicFormRouter(data))
        }
    }

    override fun dynamicFormDialog(params: DynamicFormParams, titleRes: Int, requestCode: Int): NavCommand =
        OpenDynamicFormCommand(AndroidStringResource.fromInt(titleRes), params, showAsDialog = true, requestCode = requestCode)

    override fun dynamicFormDialog(params: DynamicFormParams, title: String?, requestCode: Int): NavCommand =
        OpenDynamicFormCommand(title?.let(StringResource::fromString), params, showAsDialog = true, requestCode = requestCode)
}
