/*
 * Shows a debug dialog listing countries and reports the chosen country's id to a view model
 * shared with the host activity. newInstance turns the incoming countries into parcelable id and
 * name pairs stored in the arguments, and onCreateDialog reads them back and lists the names.
 * onCreate must inject viewModelFactory before sharedViewModel is first read, because the lazy
 * view model is built with that factory.
 */
package cz.pridador.base.debug.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import country.Country as BffCountry
import cz.pridador.base.debug.di.DebugComponent
import cz.pridador.base.debug.model.SelectedDebugCountry
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.utils.ktx.getAppContext
import debug.DebugCountryDialogModel
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import strings.DebugStrings

class CountryDialogFragment : DialogFragment() {

    /**
     * Scoped to the activity, so anything else in the same activity that asks for this view model
     * gets this instance and sees the selection; lazy so it is only built after injection.
     */
    private val sharedViewModel: DebugCountryDialogModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory.create(this)
        )[DebugCountryDialogModel::class.java]
    }

    @Inject
    internal lateinit var viewModelFactory: MultiViewModelFactory.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (getAppContext() as DebugComponent.Factory).apply {
            // The cast throws if the application context does not implement
            // DebugComponent.Factory.
            getComponent(this).inject(this@CountryDialogFragment)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Throws if the fragment was not created through newInstance, since the arguments then
        // hold no params.
        val params =
            requireNotNull(
                arguments?.getParcelable<CountryDialogParams>(
                    COUNTRY_DIALOG_PARAMS_KEY
                )
            )

        // Item positions match params.countries because the names are mapped in list order;
        // tapping the second name sends countries[1].id.
        return requireNotNull(
            activity?.let { activity ->
                AlertDialog.Builder(activity)
                    .setTitle(requireContext().getString(DebugStrings.countryDialogTitle))
                    .setItems(params.countries.map { it.name }.toTypedArray()) { _, i ->
                        sharedViewModel.notifyItemSelected(SelectedDebugCountry(params.countries[i].id))
                    }
                    .create()
            }
        )
    }

    @Parcelize
    data class Country(val id: Int, val name: String) : Parcelable

    @Parcelize
    data class CountryDialogParams(val countries: List<Country>) : Parcelable

    companion object {
        private const val COUNTRY_DIALOG_PARAMS_KEY = "COUNTRY_DIALOG_PARAMS_KEY"

        /**
         * Only countryId and countryName are kept from each country.
         */
        fun newInstance(countries: List<BffCountry>): CountryDialogFragment =
            CountryDialogFragment()
                .apply {
                    arguments = bundleOf(
                        COUNTRY_DIALOG_PARAMS_KEY to CountryDialogParams(
                            countries.map { Country(it.countryId, it.countryName) }
                        )
                    )
                }
    }
}
