/*
 * Declares the NavCommand factories for showing a form described by DynamicFormParams as a page,
 * sliding view or dialog, and one for picking an image.
 */
package navigation.dynamicform

import androidx.annotation.StringRes
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams
import cz.pridador.base.utils.navigation.command.NavCommand

interface DynamicFormNavigation {
    /**
     * This overload takes the title as a string resource id, and requestCode is 0 unless given.
     */
    fun dynamicForm(
        params: DynamicFormParams,
        @StringRes titleRes: Int,
        requestCode: Int = 0
    ): NavCommand

    /**
     * A call with params alone picks this overload, with a null title, because titleRes in the
     * other overload has no default.
     */
    fun dynamicForm(
        params: DynamicFormParams,
        title: String? = null,
        requestCode: Int = 0
    ): NavCommand

    fun dynamicFormPickImage(
        data: DynamicFormPickImageParams
    ): NavCommand

    fun dynamicFormSliding(data: DynamicFormParams): NavCommand

    fun dynamicFormDialog(
        params: DynamicFormParams,
        @StringRes titleRes: Int,
        requestCode: Int = 0
    ): NavCommand

    fun dynamicFormDialog(
        params: DynamicFormParams,
        title: String? = null,
        requestCode: Int = 0
    ): NavCommand
}
