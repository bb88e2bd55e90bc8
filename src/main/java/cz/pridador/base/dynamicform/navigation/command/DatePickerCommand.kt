/*
 * Shows a date picker dialog fragment for the given DateTime value, registered in the support
 * fragment manager under the tag "DynamicFormDatePickerFragment".
 */
package cz.pridador.base.dynamicform.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.dynamicform.fragment.DynamicFormDateFragment
import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.utils.navigation.command.NavCommand

internal class DatePickerCommand(private val value: DynamicFormValue.DateTime) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        DynamicFormDateFragment.newInstance(value)
            .show(target.supportFragmentManager, "DynamicFormDatePickerFragment")
    }
}
