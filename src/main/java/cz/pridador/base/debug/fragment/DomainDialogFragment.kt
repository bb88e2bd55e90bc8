/*
 * Shows a debug dialog that lists server domains and reports the one the user taps. newInstance
 * packs the production label, server name and domain strings into a Parcelable stored in the
 * fragment arguments, and onCreateDialog reads it back to build an AlertDialog item list. A tap is
 * forwarded as a SelectedDebugDomain to a view model scoped to the host activity, so other screens
 * in that activity can observe the choice. onCreate must inject viewModelFactory before the lazy
 * view model is first read.
 */
package cz.pridador.base.debug.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.debug.di.DebugComponent
import cz.pridador.base.debug.model.SelectedDebugDomain
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.serverconfig.repository.model.domain.ApiDebugDomain
import cz.pridador.base.utils.ktx.appContext
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import debug.DebugDomainDialogModel
import debugres.DebugStrings
import javax.inject.Inject
import kotlinx.serialization.serializer
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelFormat
import serialization.config.ParcelStream

class DomainDialogFragment : DialogFragment() {

    /**
     * The write order in writeToParcel and the read order in the Parcel constructor must match
     * field by field, or the fields decode misaligned.
     */
    internal data class DomainDialogParams(
        val productionDomainName: StringResource,
        val serverName: String?,
        val domains: List<String>
    ) : Parcelable {

        // StringResource is stored in the parcel through kotlinx.serialization
        constructor(parcel: Parcel) : this(
            ParcelDecoder(ParcelFormat.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(ParcelFormat.serializersModule.serializer<StringResource>()),
            parcel.readString(),
            ArrayList<String>().also { parcel.readStringList(it) }
        )

        /**
         * Writes the StringResource, then serverName, then the list, which is the order the Parcel
         * constructor reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val format = ParcelFormat
            ParcelEncoder(format.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(format.serializersModule.serializer<StringResource>(), productionDomainName)
            parcel.writeString(serverName)
            parcel.writeStringList(domains)
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<DomainDialogParams> {
            override fun createFromParcel(parcel: Parcel): DomainDialogParams = DomainDialogParams(parcel)

            override fun newArray(size: Int): Array<DomainDialogParams?> = arrayOfNulls(size)
        }
    }

    @Inject internal lateinit var viewModelFactory: MultiViewModelFactory.Factory

    /**
     * Scoped to requireActivity() rather than this fragment, so the selection outlives the dialog;
     * lazy creation defers the factory call until a tap, after injection.
     */
    private val sharedViewModel: DebugDomainDialogModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory.create(this)
        ).get(DebugDomainDialogModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context must implement DebugComponent.Factory, otherwise this cast
        // throws ClassCastException.
        val componentFactory = appContext as DebugComponent.Factory
        componentFactory.getComponent(componentFactory).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fails with IllegalArgumentException when the fragment was not created through
        // newInstance.
        val args = requireNotNull(arguments?.getParcelable<DomainDialogParams>(DOMAIN_DIALOG_PARAM_KEY))

        // The tapped index is used directly on args.domains, which works because createList keeps
        // one label per domain in the same order; the raw string is reported, so an empty domain
        // is sent as empty.
        return requireNotNull(activity?.let { activity ->
            AlertDialog.Builder(activity)
                    .setTitle(requireContext().getString(DebugStrings.domainDialogTitle))
                    .setItems(createList(args.productionDomainName, args.domains)) { _, item ->
                        sharedViewModel.notifyItemSelected(
                            SelectedDebugDomain(
                                serverName = args.serverName,
                                domain = args.domains[item]
                            )
                        )
                    }
                    .create()
        })
    }

    /**
     * Empty entries are labelled with the resolved production name, e.g. ["", "staging"] becomes
     * [production label, "staging"].
     */
    private fun createList(productionDomainName: StringResource, domains: List<String>): Array<String> =
            domains.map { domain -> domain.takeIf { it.isNotEmpty() } ?: productionDomainName.resolve(requireContext()) }
                    .toTypedArray()

    internal companion object {
        private const val DOMAIN_DIALOG_PARAM_KEY = "DOMAIN_DIALOG_PARAMS_KEY"

        // Only each ApiDebugDomain's debugDomain string is kept in the arguments.
        fun newInstance(productionDomainName: StringResource, serverName: String?, domains: List<ApiDebugDomain>): DomainDialogFragment {
            return DomainDialogFragment().apply {
                arguments = bundleOf(
                    DOMAIN_DIALOG_PARAM_KEY to DomainDialogParams(
                            productionDomainName = productionDomainName,
                            serverName = serverName,
                            domains = domains.map { it.debugDomain }
                    ))
            }
        }
    }
}
