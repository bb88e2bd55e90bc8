/*
 * Shows a screen described by AlzaNeoParams. The params are stored as a nested Bundle under the
 * "AlzaNeoParams" argument key by the companion's newInstance, which the parcelable AlzaNeoScreen
 * factory calls. onStart reads them back and sends them to the view model as the first intent,
 * merged with the two button click streams. The view model's state then drives rendering: params
 * fill the title, image and info list, toast events are shown, and navigation commands run against
 * the activity. Views are looked up in onViewCreated, so they must exist before onStart reads the
 * buttons.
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
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.configuration.ConfigurationProvider
import javax.inject.Inject
import cz.pridador.base.api.detail.misc.navigation.model.AlzaNeoParams
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.catalog.detail.misc.di.MiscComponent
import cz.pridador.catalog.detail.misc.viewmodel.alzaneo.AlzaNeoAction
import cz.pridador.catalog.detail.misc.viewmodel.alzaneo.AlzaNeoViewModel
import drawables.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.serialization.serializer
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle

class AlzaNeoFragment : MviFragment() {

    @Inject
    lateinit var configurationProvider: ConfigurationProvider
    /**
     * ViewModelProvider.get returns the instance already held in this fragment's ViewModelStore if
     * there is one, so a recreated view reuses the same view model.
     */
    override val viewModel: AlzaNeoViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(AlzaNeoViewModel::class.java)
    }

    private lateinit var titleTV: TextView
    private lateinit var productIV: ImageView
    private lateinit var infoVG: ViewGroup
    private lateinit var infoBtn: Button
    private lateinit var buyBtn: Button

    override fun inject() {
        // Throws ClassCastException unless the application context implements
        // MiscComponent.Factory.
        val factory = getAppContext() as MiscComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_alza_neo, container, false)
    }

    override fun onStart() {
        super.onStart()
        // requireNotNull throws IllegalStateException when the arguments lack the "AlzaNeoParams"
        // bundle, for example after newInstance received null params. Clicks on the info button
        // become OnBackPressed and clicks on the buy button become OnCloseClicked.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                AlzaNeoAction.OnViewInitialized(
                    requireNotNull(
                        arguments?.getBundle("AlzaNeoParams")?.let {
                            BundleCodec(BundleSerializers).decodeFromBundle(it, AlzaNeoParams::class, 0)
                        }
                    )
                )
            ),
            infoBtn.clicks().map { AlzaNeoAction.OnBackPressed },
            buyBtn.clicks().map { AlzaNeoAction.OnCloseClicked },
        )
    }

    /**
     * The toolbar and progress dialog delegates are appended after whatever the base class
     * returns, so base delegates come first in the combined list.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?) =
        super.prepareDelegates(savedInstanceState) +
                BaseToolbarDelegate(this, AndroidStringResource.fromInt(R.string.alza_neo_title)) +
                MviProgressDialogDelegate(this, viewModel)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTV = view.findViewById(R.id.title_tv)
        productIV = view.findViewById(R.id.product_iv)
        infoVG = view.findViewById(R.id.info_ll)
        infoBtn = view.findViewById(R.id.info_btn)
        buyBtn = view.findViewById(R.id.buy_btn)
    }

    override fun startRendering(scope: CoroutineScope) {
        viewModel.apply {
            // distinctUntilChanged compares params with equals, so the view is redrawn only when
            // the params change and not on unrelated state updates such as a new toast.
            state.map { it.params }.filterNotNull()
                .distinctUntilChanged()
                .collectInScope(scope) { state ->
                    titleTV.text = state.screenTitle
                    productIV.let {
                        ImageRequestBuilder.with(requireContext())
                            .load(state.imgUrl)
                            .hideIfNull()
                            .into(it)
                    }
                    // Each render sets the info container's width in px from the current
                    // configuration. requestLayout is needed because changing layoutParams in
                    // place does not trigger a new layout pass.
                    val lp = infoVG.layoutParams
                    lp.width =
                        configurationProvider.configuration().width.px
                    infoVG.requestLayout()
                    addAdditionalInfo(infoVG, state.screenInfoItems)
                }
            // Null events are dropped, so only states that carry a message produce a toast.
            state.map { it.toastMsg.asEvent }.filterNotNull().collectInScope(scope) {
                toast(it.resolve(requireContext()))
            }

            // Commands are neither filtered nor deduplicated here, so every value mapped from
            // state is executed against the activity.
            state.map { it.navCommand }.collectInScope(scope) { cmd ->
                cmd.execute(requireActivity())
            }
        }
    }

    private fun addAdditionalInfo(
        container: ViewGroup,
        items: List<String>
    ) {
        val layoutInflater = LayoutInflater.from(container.context)
        // Clearing the container first keeps repeated renders from stacking duplicate rows. An
        // empty list leaves the container empty.
        container.removeAllViews()
        for (item in items) {
            // The container is passed so the row gets layout params that match it, while
            // attachToRoot is false so the row is added explicitly below.
            val view = layoutInflater.inflate(
                R.layout.item_alza_neo_info,
                container,
                false
            )
            val tvDescription: TextView = view.findViewById(R.id.title_tv)
            tvDescription.text = item
            container.addView(view)
        }
    }

    class AlzaNeoScreen(
        private val params: AlzaNeoParams
    ) : FragmentContentFactory<AlzaNeoFragment>() {

        /**
         * Reads the params with the same serializer and module that writeToParcel uses, so the two
         * methods must stay in step for a round trip to work.
         */
        constructor(parcel: Parcel) : this(
            ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<AlzaNeoParams>())
        )

        override fun newInstance() = AlzaNeoFragment.newInstance(params)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val serializers: BundleSerializers = BundleSerializers
            ParcelEncoder(serializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(serializers.serializersModule.serializer<AlzaNeoParams>(), params)
        }

        override fun describeContents() = 0

        override fun removeFromStackOnSwitchAndReset() = true

        companion object CREATOR : Parcelable.Creator<AlzaNeoScreen> {
            override fun createFromParcel(parcel: Parcel) = AlzaNeoScreen(parcel)

            override fun newArray(size: Int): Array<AlzaNeoScreen?> = arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * When params are null the arguments bundle stays empty, and onStart's requireNotNull will
         * then throw.
         */
        private fun newInstance(params: AlzaNeoParams?) = AlzaNeoFragment().apply {
            arguments = bundleOf().apply {
                if (params != null) {
                    putBundle(
                        "AlzaNeoParams",
                        BundleCodec(BundleSerializers).encodeToBundle(params, AlzaNeoParams::class)
                    )
                }
            }
        }
    }
}
