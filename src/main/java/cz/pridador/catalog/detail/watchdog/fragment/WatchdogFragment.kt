/*
 * A product watchdog screen: the user can watch stock, set a price to watch through a slider and a
 * text field, and enter an email before submitting. The fragment inflates its layout and binds
 * views in onViewCreated. In onStart it turns each widget's changes into WatchdogEvent flows and
 * passes them to the view model, and startRendering writes separate slices of the view model state
 * back to the views. WatchdogScreen builds the fragment and stores WatchdogParams as a nested
 * bundle in its arguments, and initIntents decodes that bundle. Views must be bound before
 * initIntents runs, because it reads every lateinit widget.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.configuration.ConfigurationProvider
import com.google.android.material.slider.Slider
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.api.detail.watchdog.navigation.model.WatchdogParams
import cz.pridador.base.formview.FormFieldView
import cz.pridador.base.mvi.blockingError
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.initializeWith
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.appContext
import cz.pridador.base.utils.ktx.checkedChanges
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.setDistinctText
import cz.pridador.base.utils.ktx.sliderTouches
import cz.pridador.base.utils.ktx.textChanges
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.state.ConfirmationView
import cz.pridador.base.widget.state.PlaceHolderView
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import cz.pridador.catalog.detail.watchdog.R
import cz.pridador.catalog.detail.watchdog.di.WatchdogComponent
import cz.pridador.catalog.detail.watchdog.model.data.PriceSelectorData
import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogEvent
import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewModel
import java.util.Objects.requireNonNull
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.serializer
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle

/**
 * Sends user input to WatchdogViewModel as events and renders its state. It must be created
 * through WatchdogScreen.newInstance so that its arguments contain the encoded params.
 */
class WatchdogFragment : MviFragment() {

    private lateinit var watchInStockCB: CheckBox

    private lateinit var priceSelectorWatchPriceCB: CheckBox

    private lateinit var priceSelectorValueET: FormFieldView

    private lateinit var priceSelectorValueRB: Slider

    private lateinit var emailET: FormFieldView

    private lateinit var confirmBtn: Button

    private lateinit var nameTV: TextView

    private lateinit var contentRL: RelativeLayout

    private lateinit var skeletonVG: SkeletonFrameLayout

    private lateinit var fsErrorVG: PlaceHolderView

    private lateinit var confirmationView: ConfirmationView

    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    /**
     * ViewModelProvider scopes the view model to this fragment's ViewModelStore. The instance
     * therefore survives configuration changes, and the lazy delegate creates it on first access
     * only.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(
            WatchdogViewModel::class.java
        )
    }

    override val viewModel: WatchdogViewModel by viewModelLazy

    override fun inject() {
        // Throws ClassCastException if the application context does not implement
        // WatchdogComponent.Factory. The factory is then passed to its own getComponent call.
        val factory = appContext as WatchdogComponent.Factory
        val component = factory.getComponent(factory)
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_watchdog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so after each stop and start the initialization event is sent again
        // and new listener flows are registered.
        initIntents()
    }

    /**
     * The framework calls this before onStart, so every lateinit view below is assigned before
     * initIntents reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        confirmationView = view.findViewById(R.id.confirmation_view)
        watchInStockCB = view.findViewById(R.id.watch_in_stock_cb)
        priceSelectorWatchPriceCB = view.findViewById(R.id.price_selector_watch_price_cb)
        priceSelectorValueET = view.findViewById(R.id.price_selector_value_et)
        priceSelectorValueRB = view.findViewById(R.id.selector_rs)
        emailET = view.findViewById(R.id.email_et)
        confirmBtn = view.findViewById(R.id.confirm_btn)
        nameTV = view.findViewById(R.id.name_tv)
        contentRL = view.findViewById(R.id.content_rl)
        skeletonVG = view.findViewById(R.id.skeleton_vg)
        fsErrorVG = view.findViewById(R.id.fs_error_vg)
    }

    private fun initIntents() {
        val flows = mutableListOf<Flow<WatchdogEvent>>()
        // Throws NullPointerException when the arguments or the nested KEY_PARAMS bundle are
        // missing. The decode uses the same BundleCodec and class that newInstance uses to encode.
        val params = requireNonNull(
            arguments?.getBundle(KEY_PARAMS)?.let { bundle ->
                decodeFromBundle(BundleCodec(BundleSerializers), bundle, WatchdogParams::class, 0)
            }
        )

        val intent = WatchdogEvent.OnViewInitialized(
            watchdogParams = params,
            priceSelectorSizeDp = configurationProvider.configuration().width.dp.toInt()
        )
        // flowOf emits this single event and completes, while the widget flows below keep
        // emitting.
        flows.add(flowOf(intent))

        flows.add(watchInStockCB.checkedChanges().map { WatchdogEvent.OnWatchInStockChanged(it) })
        flows.add(priceSelectorWatchPriceCB.checkedChanges().map { WatchdogEvent.OnPriceEnabledChanged(it) })
        flows.add(priceSelectorValueET.input.textChanges().map { WatchdogEvent.OnPriceSelectedByString(it) })
        // Each slider touch yields a pair, and both parts are forwarded to the index event.
        flows.add(priceSelectorValueRB.sliderTouches().map { WatchdogEvent.OnPriceSelectedByIndex(it.first, it.second) })
        flows.add(emailET.input.textChanges().map { WatchdogEvent.OnEmailChanged(it) })
        flows.add(confirmBtn.clicks().map { WatchdogEvent.OnSubmitClicked })

        // The list is spread into the vararg parameter, so all seven flows share the started
        // scope.
        viewModel.acceptIntents(scopeStarted, *flows.toTypedArray())
    }

    /**
     * Keeps the text field, the checkbox and the slider in line with the state's price. A missing
     * value or missing selector data clears the field and unchecks the box.
     */
    fun renderPriceSelectorChange(
        selectedValue: Float?,
        priceSelectorTouched: Boolean,
        priceSelectorData: PriceSelectorData?
    ) {
        if (selectedValue == null || priceSelectorData == null) {
            priceSelectorValueET.input.setText("")
            priceSelectorWatchPriceCB.isChecked = false
        } else {
            // The slider is moved only when the state is not marked as touched and the value lies
            // within minValue..maxValue. For example, a value of 250 with interval 100 gives 2.5,
            // which is truncated to slider value 2f.
            if (!priceSelectorTouched && selectedValue <= priceSelectorData.maxValue && selectedValue >= priceSelectorData.minValue) {
                priceSelectorValueRB.value = (selectedValue / priceSelectorData.interval).toInt().toFloat()
            }
            // Decimals are dropped, so 250.9 is shown as "250".
            priceSelectorValueET.input.setDistinctText(selectedValue.toInt().toString(), true)
            priceSelectorWatchPriceCB.isChecked = true
        }
    }

    override fun startRendering(scope: CoroutineScope) {
        // mapNotNull skips states without a product, and distinctUntilChanged redraws the name and
        // image only when the product changes.
        viewModel.state.mapNotNull { it.watchdogProduct }.distinctUntilChanged()
            .collectInScope(scope) { displayProduct ->
                nameTV.text = displayProduct.name
                ImageRequestBuilder.with(requireContext())
                    .load(displayProduct.imgUrl)
                    .into(requireView().findViewById<ImageView>(R.id.image_iv))
            }
        viewModel.state.map { it.watchInStock }.distinctUntilChanged()
            .collectInScope(scope) { preSelectWatchInStock ->
                watchInStockCB.isChecked = preSelectWatchInStock
            }
        // Null selector data is skipped. Visibility follows the data's isVisible flag, and the
        // slider is reconfigured only when the selector is visible.
        viewModel.state.mapNotNull { it.priceSelectorData }.distinctUntilChanged()
            .collectInScope(scope) { priceSelectorData ->
                requireView().findViewById<View>(R.id.price_selector_ll).isVisible =
                    priceSelectorData.isVisible
                if (priceSelectorData.isVisible) {
                    // The hint shows the maximum price as a whole number.
                    priceSelectorValueET.input.hint = priceSelectorData.maxValue.toInt().toString()
                    priceSelectorValueRB.apply {
                        // valueTo is set before value, so the starting position at steps, the
                        // right end of the 0..steps range, lies inside the new range.
                        valueTo = priceSelectorData.steps
                        valueFrom = 0f
                        stepSize = priceSelectorData.step
                        value = priceSelectorData.steps
                    }
                }
            }
        // Collected without distinctUntilChanged, so every state emission calls
        // renderPriceSelectorChange, including emissions where the price did not change.
        viewModel.state.collectInScope(scope) { viewState ->
            renderPriceSelectorChange(
                viewState.priceSelectorValue,
                viewState.priceSelectorTouched,
                viewState.priceSelectorData
            )
        }
        viewModel.state.map { it.email }.distinctUntilChanged()
            .collectInScope(scope) { email ->
                emailET.input.setDistinctText(email.orEmpty())
            }
        // Switches between the skeleton, the content and the error placeholder. Any DataResult
        // that is not Loading, Success or Error leaves the views as they are.
        viewModel.state.map { it.contentState }.distinctUntilChanged().collectInScope(scope) { resource ->
            when (resource) {
                is DataResult.Loading -> {
                    contentRL.isGone = true
                    skeletonVG.isInvisible = false
                    // The skeleton shimmers only while loading, and both the success and error
                    // branches turn the shimmer off.
                    skeletonVG.isShimmering = true
                    fsErrorVG.isGone = true
                }
                is DataResult.Success -> {
                    contentRL.isInvisible = false
                    skeletonVG.isGone = true
                    skeletonVG.isShimmering = false
                    fsErrorVG.isGone = true
                }
                is DataResult.Error -> {
                    contentRL.isGone = true
                    skeletonVG.isGone = true
                    skeletonVG.isShimmering = false
                    fsErrorVG.isInvisible = false
                    // The error placeholder is wired to the view model with OnRetryClicked as its
                    // retry event.
                    fsErrorVG.initializeWith(resource.error.blockingError(), viewModel, WatchdogEvent.OnRetryClicked)
                }
                else -> {
                    Unit // no-op
                }
            }
        }
        // distinctUntilChanged keeps the same command from running again when unrelated parts of
        // the state change.
        viewModel.state.map { it.navCommand }.distinctUntilChanged().collectInScope(
            scope
        ) { command ->
            command.execute(requireActivity())
        }
        // No distinctUntilChanged here, so each state emission with a non-null asEvent value shows
        // a toast.
        viewModel.state.mapNotNull { it.toastMsg.asEvent }.collectInScope(scope) { message ->
            toast(message.resolve(requireContext()))
        }
        // flowOn moves the upstream map and distinct steps onto the IO dispatcher, while
        // collection and view updates stay in the collecting scope.
        viewModel.state.map { it.confirmationState }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.io)
            .collectInScope(scope) { viewState ->
                confirmationView.initializeWith(
                    viewState,
                    viewModel,
                    WatchdogEvent.OnDismissed,
                    WatchdogEvent.OnSubmitClicked
                )
            }
    }

    /**
     * A Parcelable screen description that carries WatchdogParams. writeToParcel and the Parcel
     * constructor use the same serializer, so params written by one are read back by the other.
     */
    class WatchdogScreen(
        private val params: WatchdogParams
    ) : FragmentContentFactory<WatchdogFragment>() {

        // Restores the params written by writeToParcel
        constructor(parcel: Parcel) : this(
            ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<WatchdogParams>())
        )

        // Params are parcelled through kotlinx.serialization
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(BundleSerializers.serializersModule.serializer<WatchdogParams>(), params)
        }

        /**
         * Stores the params as a nested bundle under KEY_PARAMS, which is where initIntents later
         * reads them.
         */
        override fun newInstance(): WatchdogFragment {
            return WatchdogFragment().also {
                it.arguments = Bundle().apply {
                    putBundle(KEY_PARAMS, encodeToBundle(BundleCodec(BundleSerializers), params, WatchdogParams::class))
                }
            }
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Android looks up a Parcelable's creator in a static field named CREATOR, which is why
         * this companion has that name.
         */
        companion object CREATOR : Parcelable.Creator<WatchdogScreen> {

            override fun createFromParcel(parcel: Parcel): WatchdogScreen = WatchdogScreen(parcel)

            override fun newArray(size: Int): Array<WatchdogScreen?> = arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The same key is used by newInstance to write the params and by initIntents to read them.
         */
        private const val KEY_PARAMS = "WatchdogParams"
    }
}
