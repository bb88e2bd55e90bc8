/*
 * Shows a location filter for vouchers. It takes two Form values from its arguments, sends them
 * and the user's input to the view model as actions in onStart, and draws the view model's state
 * stream in startRendering. Route carries the two forms: it writes them to a Parcel in a fixed
 * order and builds the fragment with each form packed into its own argument bundle. onCreateView
 * must run first, because the collectors and onStart use the lateinit views it assigns.
 */
package cz.pridador.catalog.availability.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.initializeWith
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.textChanges
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.state.ConfirmationView
import cz.pridador.catalog.availability.adapter.AvailabilityAdapter
import cz.pridador.catalog.availability.viewmodel.voucher.CategoryVoucherAvailabilityFilterViewModel
import cz.pridador.catalog.availability.viewmodel.voucher.VoucherAvailabilityAction.BackClicked
import cz.pridador.catalog.availability.viewmodel.voucher.VoucherAvailabilityAction.OnByCurrentLocationClicked
import cz.pridador.catalog.availability.viewmodel.voucher.VoucherAvailabilityAction.CloseClicked
import cz.pridador.catalog.availability.viewmodel.voucher.VoucherAvailabilityAction.OnLocationSuggestionClicked
import cz.pridador.catalog.availability.viewmodel.voucher.VoucherAvailabilityAction.OnTextChanged
import cz.pridador.catalog.availability.viewmodel.voucher.VoucherAvailabilityAction.OnViewInitialized
import serialization.config.ParcelStream
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import serialization.config.BundleCodec
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.BundleSerializers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.serializer
import to.R

class CategoryVoucherAvailabilityFilterFragment :
    MviFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var locationET: EditText

    /**
     * Built on first access, so the ViewModelProvider lookup runs once per fragment instance and
     * returns the view model kept in this fragment's store.
     */
    override val viewModel: CategoryVoucherAvailabilityFilterViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this))
            .get(CategoryVoucherAvailabilityFilterViewModel::class.java)
    }

    /**
     * The same adapter receives list states in startRendering and supplies the click flows that
     * onStart turns into actions.
     */
    private val adapter = AvailabilityAdapter()

    override fun startRendering(scope: CoroutineScope) {
        // mapNotNull drops states without a toast event, so only emissions that carry one show a
        // toast.
        viewModel.state.mapNotNull { it.toastMsg.asEvent }.collectInScope(scope) { message ->
            toast(message.resolve(requireContext()))
        }

        // distinctUntilChanged lets the list scroll to the top and take a new state only when the
        // list state itself differs, not whenever another field of the view state changes.
        viewModel.state.mapNotNull { it.state }
            .distinctUntilChanged()
            .collectInScope(scope) { state ->
                recyclerView.smoothScrollToPosition(0)
                adapter.submitState(state)
            }

        // An equal navigation command emitted twice in a row runs only once.
        viewModel.state.mapNotNull { it.navCommand }
            .distinctUntilChanged()
            .collectInScope(scope) { navCommand -> navCommand.execute(requireActivity()) }

        // No value is filtered out here. flowOn moves the upstream map and comparison onto the io
        // dispatcher, while the collector that touches the view stays in the scope's context.
        viewModel.state.map { it.confirmationState }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.io)
            .collectInScope(scope) { state ->
                requireView().findViewById<ConfirmationView>(R.id.confirmation_view)
                    .initializeWith(state, viewModel, BackClicked, CloseClicked)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_category_voucher_availabitlity_filter, container, false)
        with(rootView) {
            findViewById<TextView>(R.id.title).text = getString(R.string.catalog_availability_voucher_filter_location_title)
            recyclerView = findViewById<RecyclerView>(R.id.categoriesList).apply {
                adapter = this@CategoryVoucherAvailabilityFilterFragment.adapter
                layoutManager = LinearLayoutManager(context)
            }
            locationET = findViewById<EditText>(R.id.location_et)
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        val viewModel = viewModel
        // Each UI event flow is mapped to a view model action. A reload click in the error row
        // maps to CloseClicked, not to a reload.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                OnViewInitialized(
                    requireNotNull(arguments?.getBundle("Form")?.let {
                        BundleCodec(BundleSerializers).decodeFromBundle(it, Form::class, 0)
                    }),
                    requireNotNull(arguments?.getBundle("FormNearest")?.let {
                        BundleCodec(BundleSerializers).decodeFromBundle(it, Form::class, 0)
                    })
                )
            ),
            adapter.errorDelegate.onReloadClick.map { CloseClicked },
            adapter.locationSuggestionDelegate.byCurrentLocationSuggestionClick.map {
                OnByCurrentLocationClicked(it.latitude, it.longitude)
            },
            adapter.locationSuggestionDelegate.locationSuggestionClick.map { OnLocationSuggestionClicked(it) },
            locationET.textChanges().map { OnTextChanged(it) }
        )
    }

    /**
     * Parcelable, so the route can travel inside Intents or saved state and recreate the fragment
     * with the same two forms.
     */
    class Route(private val form: Form, private val formNearest: Form) :
        FragmentContentFactory<CategoryVoucherAvailabilityFilterFragment>() {

        // Reads both forms back in the order writeToParcel wrote them.
        constructor(parcel: Parcel) : this(
            ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<Form>()),
            ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<Form>())
        )

        /**
         * Encodes form and then formNearest into the same parcel. The Parcel constructor decodes
         * in this order, so swapping the two lines would swap the forms after a round trip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val parcelable = BundleSerializers
            ParcelEncoder(parcelable.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(parcelable.serializersModule.serializer<Form>(), form)
            ParcelEncoder(parcelable.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(parcelable.serializersModule.serializer<Form>(), formNearest)
        }

        override fun newInstance(): CategoryVoucherAvailabilityFilterFragment {
            val fragment = CategoryVoucherAvailabilityFilterFragment()
            val bundle = Bundle()
            // These keys must match the ones onStart reads, or onStart fails on its requireNotNull
            // checks.
            bundle.putBundle("Form", BundleCodec(BundleSerializers).encodeToBundle(form, Form::class))
            bundle.putBundle("FormNearest", BundleCodec(BundleSerializers).encodeToBundle(formNearest, Form::class))
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Returns 0 because the written content holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR gives Route the static CREATOR field that Android looks for
         * when it rebuilds a Parcelable.
         */
        companion object CREATOR : Parcelable.Creator<Route> {
            override fun createFromParcel(parcel: Parcel): Route = Route(parcel)

            /**
             * Returns null slots that Android fills in when it reads a typed array of routes.
             */
            override fun newArray(size: Int): Array<Route?> = arrayOfNulls(size)
        }
    }

    companion object
}
