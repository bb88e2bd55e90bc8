/*
 * Shows a fast-order screen whose adapter, action button and cost-estimate view feed user actions
 * into FastOrderViewModel and render its state back. On start, the arguments written by
 * FastOrderRouter are read and handed to the view model, together with the click, pick and result
 * flows, as one set of intents. startRendering then binds the adapter and collects parts of the
 * state into the button, the cost view, navigation and toasts. FastOrderRouter is a Parcelable
 * factory that carries the product id, amount and optional warning both into the fragment's
 * argument bundle and through a Parcel, so keys and field order must match on each side.
 */
package cz.pridador.base.payment.fragment.fastorder

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.ViewModelProvider
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.base.dialog.viewmodel.WrapperSelectableItemViewModel
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.payment.R
import cz.pridador.base.payment.adapter.fastorder.FastOrderAdapter
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderViewModel
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.serializer
import serialization.config.BundleCodec
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelFormat
import serialization.config.ParcelStream
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle

class FastOrderFragment : BaseFastOrderFragment<FastOrderAdapter>() {

    /**
     * One adapter per fragment; its delegates supply most of the click flows given to the view
     * model, so getAdapter must return this same instance.
     */
    private val adapter: FastOrderAdapter = FastOrderAdapter()

    override fun getAdapter() = adapter

    /**
     * Lazy, so the factory is only used on first access; the view model is scoped to this
     * fragment.
     */
    override val viewModel: FastOrderViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(FastOrderViewModel::class.java)
    }

    private val eventsDelegate = FragmentEventDelegate()

    /**
     * Scoped to the activity rather than the fragment, so item picks made elsewhere in the same
     * activity reach this screen through its events.
     */
    private val pickSelectableItemViewModel: WrapperSelectableItemViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory.create(this))
            .get(WrapperSelectableItemViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // The keys match those written by FastOrderRouter.newInstance; a missing productId throws
        // here.
        val productId = requireNotNull(arguments?.getString("productId"))
        // getInt returns 0 for an absent key, so this throws only when the fragment has no
        // arguments at all.
        val amount = requireNotNull(arguments?.getInt("amount"))
        // The warning is stored as a nested bundle only when it is non-null, so a missing key
        // yields null here.
        val warningMessage: StringResource? = arguments?.let { args ->
            val format = ParcelFormat
            args.getBundle("warningMessage")?.let { bundle ->
                BundleCodec(format).decodeFromBundle(bundle, StringResource::class, 0)
            }
        }
        // This runs on every start, so OnViewLoaded is sent again each time the fragment returns
        // to the started state. The cost-estimate info click reads the current state at click time
        // and is dropped when no estimate exists.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(FastOrderAction.OnViewLoaded(productId, amount, warningMessage, 1)),
            actionButton.clicks().map { FastOrderAction.OnOrderClicked },
            adapter.errorDelegate.onReloadClick.map { FastOrderAction.OnRetryClicked },
            adapter.paymentDelegate.onClick.map { FastOrderAction.OnPaymentSelected(it) },
            adapter.paymentDelegate.onInfoClick.map { FastOrderAction.OnInfoClicked(it) },
            AddressFlow(adapter.addressDelegate.onAddressClick),
            adapter.deliveryDelegate.onClick.map { FastOrderAction.OnDeliverySelected(it) },
            adapter.deliveryDelegate.onInfoClick.map { FastOrderAction.OnInfoClicked(it) },
            adapter.paymentCardDelegate.onPaymentClick.map { FastOrderAction.OnPaymentSelected(it) },
            adapter.paymentCardDelegate.onPaymentCardClick.map { FastOrderAction.OnPaymentCardClicked(it) },
            adapter.paymentCardDelegate.onInfoClick.map { FastOrderAction.OnInfoClicked(it) },
            cardPickedSharedViewModel.cardSelected.map { FastOrderAction.OnPaymentCardSelected(it.card) },
            FastOrderParseFlow15(SelectedItemIdFlow(ItemSelectedFlow(pickSelectableItemViewModel.events))),
            costEstimateInfoView.infoIV.clicks().mapNotNull { viewModel.state.value.options?.costEstimate }
                .map { FastOrderAction.OnCostEstimateInfoClicked(it) },
            ActivityResultFlow(FilterIsInstanceFlow(eventsDelegate.events)),
        )
    }

    /**
     * eventsDelegate has to be in this list for its ActivityResult events to be delivered.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> =
        super.prepareDelegates(savedInstanceState) + eventsDelegate + MviProgressDialogDelegate(this, viewModel)

    /**
     * Each collector below lives only as long as the given scope.
     */
    override fun startRendering(scope: CoroutineScope) {
        adapter.bind(scope, requireContext(), viewModel.state)
        // distinctUntilChanged skips redraws when only other state fields change; flowOn moves
        // just the upstream mapping to IO, while the collector runs in the scope's own context.
        viewModel.state.map { it.options?.costEstimate }.distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                costEstimateInfoView.setCostEstimate(it)
            }
        // Works the same way for the button: states with flags true, true, false set isEnabled
        // only twice, to true and then false.
        ActionButtonEnabledFlow(viewModel.state).distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                actionButton.isEnabled = it
            }
        // Every state emission passes its navCommand to execute, with the hosting activity as
        // target.
        viewModel.state.map { it.navCommand }.collectInScope(scope) { command ->
            command.execute(requireActivity())
        }
        // Only states whose errorMessage yields a non-null event produce a toast, resolved to text
        // with the current context.
        viewModel.state.mapNotNull { it.errorMessage.asEvent }.collectInScope(scope) { message ->
            toast(message.resolve(requireContext()))
        }
    }

    /**
     * Parcelable factory that creates the fragment with its arguments.
     */
    @OptIn(ExperimentalSerializationApi::class)
    class FastOrderRouter(
        private val productId: String,
        private val amount: Int,
        private val warningMessage: StringResource?,
    ) : FragmentContentFactory<FastOrderFragment>() {

        /**
         * Reads fields in exactly the order writeToParcel writes them; a null productId becomes an
         * empty string.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt(),
            ParcelDecoder(ParcelFormat.serializersModule, ParcelStream(parcel))
                .decodeNullableSerializableValue(ParcelFormat.serializersModule.serializer<StringResource?>()),
        )

        /**
         * This order is the contract for the parcel constructor: string, then int, then the
         * nullable serialized warning.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(productId)
            parcel.writeInt(amount)
            val format = ParcelFormat
            ParcelEncoder(format.serializersModule, ParcelStream(parcel))
                .encodeNullableSerializableValue(format.serializersModule.serializer<StringResource>(), warningMessage)
        }

        /**
         * Builds the argument bundle that onStart reads back; the keys must stay identical on both
         * sides.
         */
        override fun newInstance(): FastOrderFragment {
            val fragment = FastOrderFragment()
            val bundle = Bundle()
            bundle.putString("productId", productId)
            bundle.putInt("amount", amount)
            // Leaving out the key for a null warning is what makes getBundle return null in
            // onStart.
            if (warningMessage != null) {
                bundle.putBundle(
                    "warningMessage",
                    BundleCodec(ParcelFormat).encodeToBundle(warningMessage, StringResource::class),
                )
            }
            fragment.arguments = bundle
            return fragment
        }

        override fun describeContents(): Int = 0

        /**
         * Named CREATOR so that Android's Parcelable mechanism finds it when it recreates a router
         * from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<FastOrderRouter> {
            override fun createFromParcel(parcel: Parcel): FastOrderRouter = FastOrderRouter(parcel)

            override fun newArray(size: Int): Array<FastOrderRouter?> = arrayOfNulls(size)
        }
    }

    companion object {}
}
