/*
 * Shows the platform time picker as a dialog for one date-time form value. The value travels in
 * the fragment arguments, and its hour and minute seed the picker. The chosen hour and minute go,
 * together with the original value, to the activity-scoped DynamicFormViewModel as an
 * OnTimeValuePicked event. The fragment renders nothing itself.
 */
package cz.pridador.base.dynamicform.fragment

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.dynamicform.viewmodel.form.DynamicFormViewModel
import cz.pridador.base.dynamicform.viewmodel.form.FormEvent
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.requireParcelable
import cz.pridador.base.utils.locale.SystemDateTimeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class DynamicFormTimeFragment : MviFragment() {

    /**
     * The activity-owned provider gives the same view model instance the activity and the date
     * fragment use, so picked times reach the shared form state.
     */
    override val viewModel: DynamicFormViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory.create(this)
        )[DynamicFormViewModel::class.java]
    }

    override fun startRendering(scope: CoroutineScope) {
        // do nothing
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dateTimeValue = requireParcelable<DynamicFormValue.DateTime>(DATE_TIME_VALUE)

        // A stored value is shown as it is. With no value, the picker starts at the current
        // device-local time.
        val initialDate = dateTimeValue.value.value
            ?: SystemDateTimeProvider.now().toLocalDateTime(TimeZone.currentSystemDefault())

        // Hours are passed as 0 to 23 with no offset, and the final true forces a 24-hour clock
        // whatever the device setting.
        return TimePickerDialog(
            requireContext(),
            { _, hourOfDay, minute ->
                viewModel.acceptIntent(
                    FormEvent.OnTimeValuePicked(
                        dateTimeValue, hourOfDay, minute
                    )
                )
            },
            initialDate.hour,
            initialDate.minute,
            true
        )
    }

    companion object TimeFragmentCompanion {
        private const val DATE_TIME_VALUE = "dateTimeValue"

        /**
         * The value must come through this bundle, because onCreateDialog reads it from the
         * arguments, including after the system recreates the fragment.
         */
        fun newInstance(value: DynamicFormValue.DateTime): DynamicFormTimeFragment {
            return DynamicFormTimeFragment().apply {
                arguments = bundleOf(DATE_TIME_VALUE to value)
            }
        }
    }
}
