/*
 * Shows a time picker dialog fragment for the given DateTime value, registered in the support
 * fragment manager under the tag "DynamicFormTimePickerFragment".
 */
package cz.pridador.base.dynamicform.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.dynamicform.fragment.DynamicFormTimeFragment
import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.navigation.command.NavCommand

internal class TimePickerCommand(private val value: DynamicFormValue.DateTime) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        DynamicFormTimeFragment.newInstance(value)
            .show(target.supportFragmentManager, "DynamicFormTimePickerFragment")
    }
}
