/*
 * Shows a delayed-payment purchase screen with a product image, pay-now and pay-later prices, a
 * terms text with a clickable link, and a buy button. newInstance encodes the params into the
 * fragment arguments with BundleCodec, and onStart decodes them and sends them to the view model.
 * onStart also sends buy-button clicks and terms-link clicks to the view model as actions.
 * startRendering splits the view-model state into three flows that draw the params, show toasts
 * and run navigation commands. DelayedPaymentDestination writes the same params to a Parcel and
 * reads them back, so the fragment can be built again from a parcelled destination.
 */
package cz.pridador.catalog.detail.misc.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.bundleOf
import cz.pridador.base.api.detail.misc.navigation.model.DelayedPaymentParams
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.safeOffer
import cz.pridador.base.utils.ktx.isUnderlined
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.catalog.detail.misc.di.MiscComponent
import cz.pridador.catalog.detail.misc.viewmodel.delayedpayment.DelayedPaymentAction
import cz.pridador.catalog.detail.misc.viewmodel.delayedpayment.DelayedPaymentViewModel
import cz.pridador.catalog.detail.misc.viewmodel.delayedpayment.DelayedPaymentViewState
import coroutines.dispatchers.DispatchersProvider
import drawables.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.serializer
import serialization.config.BundleCodec
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.BundleSerializers
import serialization.config.ParcelFormat
import serialization.config.ParcelStream
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import app.ui.OrderTermsBinder

class DelayedPaymentFragment : MviFragment() {

    /**
     * Filled by inject(); startRendering uses it to build the terms text, so injection has to
     * happen before rendering starts.
     */
    @Inject
    internal lateinit var termsUtils: OrderTermsBinder

    /**
     * These views are looked up in onViewCreated, and reading any of them before that throws
     * UninitializedPropertyAccessException; onStart and startRendering depend on that order.
     */
    private lateinit var productIV: ImageView
    private lateinit var priceNowTV: TextView
    private lateinit var priceLaterTV: TextView
    private lateinit var termsTV: TextView
    private lateinit var buyBtn: Button

    /**
     * The view model is created on first access with a factory from viewModelFactory and scoped to
     * this fragment through ViewModelProvider, so later accesses get the same instance.
     */
    override val viewModel: DelayedPaymentViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(DelayedPaymentViewModel::class.java)
    }

    override fun inject() {
        // The application context must implement MiscComponent.Factory. Otherwise this cast
        // throws ClassCastException.
        val factory = getAppContext() as MiscComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_delayed_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productIV = view.findViewById(R.id.product_iv)
        priceNowTV = view.findViewById(R.id.price_now_tv)
        priceLaterTV = view.findViewById(R.id.price_later_tv)
        termsTV = view.findViewById(R.id.terms_tv)
        buyBtn = view.findViewById(R.id.buy_btn)
    }

    /**
     * Adds a toolbar titled with the delayed-payment label and a progress dialog driven by
     * viewModel to the base delegates; reading viewModel here creates it if it does not exist yet.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        return super.prepareDelegates(savedInstanceState) +
                BaseToolbarDelegate(
                    this,
                    AndroidStringResource.fromInt(R.string.label_buy_delayed_payment)
                ) + MviProgressDialogDelegate(this, viewModel)
    }

    /**
     * flowOf builds a new flow on every call, so each start sends OnViewInitialized again with
     * freshly decoded params.
     */
    override fun onStart() {
        super.onStart()
        // The arguments must hold a "DelayedPaymentParams" bundle, or requireNotNull throws here.
        // newInstance only writes that bundle when params are non-null, and both places must use
        // the same key and BundleSerializers.Default.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                DelayedPaymentAction.OnViewInitialized(
                    requireNotNull(
                        arguments?.let { args ->
                            args.getBundle("DelayedPaymentParams")?.let { bundle ->
                                BundleCodec(BundleSerializers.Default)
                                    .decodeFromBundle(bundle, DelayedPaymentParams::class, 0)
                            }
                        }
                    )
                )
            ),
            ClickIntentFlow(buyBtn.clicks()),
            BuyLabelFlow(eventFlow, this),
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        // distinctUntilChanged compares params with equals and skips redraws when the params match
        // the last ones, for example when only the toast field of the state changed.
        ParamsFlow(viewModel.state).distinctUntilChanged().collectInScope(scope) { params ->
            ImageRequestBuilder.with(requireContext())
                .load(params.imgUrl)
                .hideIfNull()
                .into(productIV)
            priceNowTV.text = params.pricePayNow
            priceLaterTV.text = params.pricePayLater
            termsUtils.fillOrderTermsWithTextAppended(
                termsTV,
                buyBtn.text.toString(),
                getString(R.string.label_delayed_payment_terms)
            ) {
                // A click on the terms link puts a Unit into eventChannel, and BuyLabelFlow, which
                // onStart passed to the view model, turns it into an OnTermsClicked action.
                eventChannel.safeOffer(Unit)
            }
            termsTV.isUnderlined = true
        }
        // ToastMessageFlow drops states whose toastMsg yields no event, and distinctUntilChanged
        // then skips a message equal to the one just shown.
        ToastMessageFlow(viewModel.state).distinctUntilChanged().collectInScope(scope) { message ->
            toast(message.resolve(requireContext()))
        }
        // flowOn changes only the upstream context: reading viewModel.state, mapping to commands
        // and removing duplicates run on the IO dispatcher. command.execute runs in the context of
        // the scope passed to collectInScope.
        NavCommandFlow(viewModel.state).distinctUntilChanged().flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { command ->
                command.execute(requireActivity())
            }
    }

    // Emits the params of each state, skipping states without them.
    private class ParamsFlow(private val source: Flow<DelayedPaymentViewState>) : Flow<DelayedPaymentParams> {
        override suspend fun collect(collector: FlowCollector<DelayedPaymentParams>) {
            source.collect { state ->
                state.params?.let {
                    collector.emit(it)
                }
            }
        }
    }

    /**
     * Emits a message only when state.toastMsg.asEvent is non-null, so states without a pending
     * toast are skipped.
     */
    private class ToastMessageFlow(
        private val source: Flow<DelayedPaymentViewState>,
    ) : Flow<StringResource> {

        override suspend fun collect(collector: FlowCollector<StringResource>) {
            source.collect { state ->
                state.toastMsg.asEvent?.let {
                    collector.emit(it)
                }
            }
        }
    }

    /**
     * Emits navCommand for every state without filtering; startRendering removes consecutive
     * duplicates so the same command is not executed twice in a row.
     */
    private class NavCommandFlow(
        private val source: Flow<DelayedPaymentViewState>,
    ) : Flow<NavCommand> {

        override suspend fun collect(collector: FlowCollector<NavCommand>) {
            source.collect { state ->
                collector.emit(state.navCommand)
            }
        }
    }

    /**
     * Maps each buy-button click to the OnDismissed action, whatever the state of the screen.
     */
    private class ClickIntentFlow(
        private val source: Flow<Unit>,
    ) : Flow<DelayedPaymentAction.OnDismissed> {

        override suspend fun collect(collector: FlowCollector<DelayedPaymentAction.OnDismissed>) {
            source.collect {
                collector.emit(DelayedPaymentAction.OnDismissed)
            }
        }
    }

    /**
     * Keeps a reference to the fragment so the label string is read when each click is emitted;
     * getString needs the fragment to be attached at that moment.
     */
    private class BuyLabelFlow(
        private val source: Flow<Unit>,
        private val fragment: DelayedPaymentFragment,
    ) : Flow<DelayedPaymentAction.OnTermsClicked> {

        override suspend fun collect(collector: FlowCollector<DelayedPaymentAction.OnTermsClicked>) {
            source.collect {
                collector.emit(
                    DelayedPaymentAction.OnTermsClicked(
                        fragment.getString(R.string.label_buy_delayed_payment)
                    )
                )
            }
        }
    }

    // Clicks on the terms link.
    private val eventChannel = BroadcastChannel<Unit>(Channel.BUFFERED)
    /**
     * eventChannel is declared above eventFlow, so it is initialized first; moving it below would
     * make asFlow run on a null channel during construction.
     */
    @Suppress("DEPRECATION_ERROR")
    private val eventFlow = eventChannel.asFlow()

    /**
     * Holds the params needed to create the fragment and can be written to a Parcel, so a
     * parcelled destination can rebuild the same screen.
     */
    class DelayedPaymentDestination(
        private val params: DelayedPaymentParams,
    ) : FragmentContentFactory<DelayedPaymentFragment>() {

        // Decodes the params with the same serializers module and DelayedPaymentParams serializer
        // that writeToParcel uses; the two must stay in step or reading the parcel fails or yields
        // wrong values.
        constructor(parcel: Parcel) : this(
            ParcelDecoder(BundleSerializers.Default.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.Default.serializersModule.serializer<DelayedPaymentParams>())
        )

        // Returns true unconditionally, whatever the params.
        override fun removeFromStackOnSwitchAndReset(): Boolean = true

        override fun newInstance(): DelayedPaymentFragment {
            return DelayedPaymentFragment.newInstance(params)
        }

        // Writes only the serialized params; the Parcel constructor reads them back in the same
        // order.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val format: ParcelFormat = BundleSerializers.Default
            ParcelEncoder(format.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(format.serializersModule.serializer<DelayedPaymentParams>(), params)
        }

        override fun describeContents() = 0

        // The companion is named CREATOR because the Android Parcelable mechanism looks up a
        // static field with that name to rebuild the destination.
        companion object CREATOR : Parcelable.Creator<DelayedPaymentDestination> {

            override fun createFromParcel(parcel: Parcel): DelayedPaymentDestination {
                return DelayedPaymentDestination(parcel)
            }

            /**
             * Returns an array of the requested size filled with nulls, as Parcelable.Creator
             * requires.
             */
            override fun newArray(size: Int): Array<DelayedPaymentDestination?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {

        /**
         * Private, so fragments are created only through DelayedPaymentDestination.newInstance,
         * which always passes non-null params.
         */
        private fun newInstance(
            params: DelayedPaymentParams?,
        ): DelayedPaymentFragment {
            return DelayedPaymentFragment().apply {
                // The arguments bundle is set even when params is null; in that case it is simply
                // empty.
                arguments = bundleOf().apply {
                    if (params != null) {
                        putBundle(
                            "DelayedPaymentParams",
                            BundleCodec(BundleSerializers.Default)
                                .encodeToBundle(params, DelayedPaymentParams::class)
                        )
                    }
                }
            }
        }
    }
}
