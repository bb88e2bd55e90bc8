/*
 * Shows the platform date picker as a dialog for one date-time form value. newInstance stores the
 * value in the fragment arguments, and onCreateDialog reads it back and opens the picker on that
 * date. The picked date goes to the activity's DynamicFormViewModel as an OnDateValuePicked event.
 * The fragment renders no state of its own.
 */
package cz.pridador.base.dynamicform.fragment

import android.app.DatePickerDialog
import android.app.Dialog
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

class DynamicFormDateFragment : MviFragment() {

    /**
     * Using the activity as owner makes the fragment share the activity's view model instance. The
     * lazy delegate defers this until first use, which must come after the fragment is attached,
     * or requireActivity fails.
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

        // A stored value is shown as it is. With no value, the picker opens on today's date in the
        // device time zone.
        val initialDate = (dateTimeValue.value.value
            ?: SystemDateTimeProvider.now().toLocalDateTime(TimeZone.currentSystemDefault())).date

        // The callback's month is zero-based, so it is shifted back. For March, monthNumber 3
        // opens the picker at 2, and picking it returns 2, which is sent as 3.
        return DatePickerDialog(
            requireContext(),
            { _, year, monthOfYear, dayOfMonth ->
                viewModel.acceptIntent(
                    FormEvent.OnDateValuePicked(
                        dateTimeValue, year, monthOfYear + 1, dayOfMonth
                    )
                )
            },
            initialDate.year,
            // DatePickerDialog expects a zero-based month
            initialDate.monthNumber - 1,
            initialDate.dayOfMonth
        )
    }

    companion object DateFragmentCompanion {
        private const val DATE_TIME_VALUE = "dateTimeValue"

        /**
         * Passing the value through the arguments bundle lets it survive fragment recreation; a
         * fragment built any other way has no value for onCreateDialog to read.
         */
        fun newInstance(value: DynamicFormValue.DateTime): DynamicFormDateFragment {
            return DynamicFormDateFragment().apply {
                arguments = bundleOf(DATE_TIME_VALUE to value)
            }
        }
    }
}
