/*
 * Shows a comparison between the current device and a better one, with parameters that reach the
 * fragment serialized in its arguments. onStart decodes them and starts the view model's intent
 * stream with one initialization action plus clicks on the buy button. startRendering collects
 * four separate slices of the view model state: the header, the content state, navigation commands
 * and the confirmation state. ScreenRouter carries the params through a Parcel and builds the
 * fragment with them encoded into a Bundle under PARAMS_KEY. The lateinit views are bound in
 * onCreateView, so onStart and the render callbacks rely on it having run first.
 */
package cz.pridador.catalog.detail.misc.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.api.detail.misc.navigation.model.BetterDeviceComparationParams
import cz.pridador.base.mvi.blockingError
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.initializeWith
import cz.pridador.base.svg.util.ImageRequestBuilder
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.widget.state.ConfirmationView
import cz.pridador.base.widget.state.PlaceHolderView
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import cz.pridador.base.widget.text.view.ButtonWithDrawable
import cz.pridador.catalog.detail.misc.R
import cz.pridador.catalog.detail.misc.model.data.devicecomparation.BetterDeviceComparation
import cz.pridador.catalog.detail.misc.viewmodel.devicecomparation.BetterDeviceComparationViewModel
import cz.pridador.catalog.detail.misc.viewmodel.devicecomparation.DeviceComparationAction
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.*
import kotlinx.serialization.serializer
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle

class BetterDeviceComparationDialogFragment :
    MviFragment() {

    /**
     * Created on first access through the injected factory; ViewModelProvider hands back the same
     * instance for this owner while its store lives.
     */
    override val viewModel: BetterDeviceComparationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this))
            .get(BetterDeviceComparationViewModel::class.java)
    }

    /**
     * All of these are assigned in onCreateView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var skeletonVG: SkeletonFrameLayout
    private lateinit var contentLL: LinearLayout
    private lateinit var buttonsLL: LinearLayout
    private lateinit var errorVG: PlaceHolderView
    private lateinit var confirmationView: ConfirmationView
    private lateinit var buyBtn: ButtonWithDrawable
    private lateinit var paramsLL: LinearLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_device_comparation, container, false)
        errorVG = root.findViewById(R.id.error_vg)
        skeletonVG = root.findViewById(R.id.skeleton_vg)
        paramsLL = root.findViewById(R.id.param_items_ll)
        buttonsLL = root.findViewById(R.id.buttons_ll)
        contentLL = root.findViewById(R.id.content_ll)
        confirmationView = root.findViewById(R.id.confirmation_view)
        buyBtn = root.findViewById(R.id.buy_btn)
        return root
    }

    override fun onStart() {
        super.onStart()
        // requireNotNull throws IllegalArgumentException when there are no arguments, no nested
        // bundle under PARAMS_KEY, or the decode yields null; a decoded value of another type
        // fails the cast instead.
        val params: BetterDeviceComparationParams = requireNotNull(
            arguments?.getBundle(PARAMS_KEY)?.let {
                decodeFromBundle(
                    BundleCodec(BundleSerializers),
                    it,
                    BetterDeviceComparationParams::class,
                    0
                ) as BetterDeviceComparationParams?
            }
        )
        // onStart runs on every start, so the initialization action is sent again each time the
        // fragment returns to the started state. A buy button click is sent as OnCloseClicked.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(DeviceComparationAction.OnViewInitialized(params)),
            buyBtn.clicks().map { DeviceComparationAction.OnCloseClicked },
        )
    }

    /**
     * Each collector maps to one state field and uses distinctUntilChanged, so an emission that
     * leaves that field equal to its previous value does not redraw it.
     */
    override fun startRendering(scope: CoroutineScope) {
        viewModel.state
            .map { it.betterDeviceParams }
            .filterNotNull()
            .distinctUntilChanged()
            .collectInScope(scope) { param ->
                ImageRequestBuilder.with(requireContext())
                    .load(param.imgUrl)
                    .into(requireActivity().findViewById<ImageView>(R.id.image))
                // The image and name views are looked up in the activity hierarchy, not in this
                // fragment's root; if either id is missing there, this line throws.
                requireActivity().findViewById<TextView>(R.id.name).text = param.name
            }

        viewModel.state
            .map { it.contentState }
            .filterNotNull()
            .distinctUntilChanged()
            .collectInScope(scope) { contentState ->
                skeletonVG.isShimmering = false
                skeletonVG.isVisible = false
                errorVG.isVisible = false
                contentLL.isVisible = true
                buttonsLL.isVisible = true

                when (contentState) {
                    is DataResult.Empty -> {}
                    is DataResult.Error -> {
                        errorVG.isVisible = true
                        // The placeholder is wired to send OnConfirmClicked back to the view
                        // model.
                        errorVG.initializeWith(
                            contentState.error.blockingError(),
                            viewModel,
                            DeviceComparationAction.OnConfirmClicked
                        )
                    }
                    is DataResult.Loading -> {
                        // Loading is the only state that hides the content and buttons behind the
                        // shimmering skeleton.
                        skeletonVG.isShimmering = true
                        skeletonVG.isVisible = true
                        contentLL.isVisible = false
                        buttonsLL.isVisible = false
                    }
                    is DataResult.Success -> renderDeviceComparation(contentState.data)
                }
            }
        // A navigation command equal to the previous one is not executed again, because of
        // distinctUntilChanged.
        viewModel.state
            .map { it.navCommand }
            .filterNotNull()
            .distinctUntilChanged()
            .collectInScope(scope) { navCommand ->
                navCommand.execute(requireActivity())
            }
        // No filterNotNull here, so a null confirmation state is passed to initializeWith as well.
        // flowOn moves only the upstream map and distinct checks to IO; the collect block still
        // runs in the given scope.
        viewModel.state
            .map { it.confirmationState }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { confirmationState ->
                confirmationView.initializeWith(
                    confirmationState,
                    viewModel,
                    DeviceComparationAction.OnRetryClicked,
                    DeviceComparationAction.OnCloseClicked
                )
            }
    }

    private fun renderDeviceComparation(comparation: BetterDeviceComparation) {
        // A null image URL skips loading, leaving whatever image the view already showed.
        comparation.imgUrl?.also {
            ImageRequestBuilder.with(requireContext())
                .load(it)
                .into(requireActivity().findViewById<ImageView>(R.id.product_image))
        }
        requireActivity().findViewById<TextView>(R.id.device_name).text = comparation.deviceName

        // Clearing first keeps repeated Success emissions from stacking duplicate rows.
        paramsLL.removeAllViews()
        comparation.params.forEach { param ->
            layoutInflater.inflate(R.layout.item_device_comparation_param, paramsLL, false).also {
                it.findViewById<TextView>(R.id.param_title).text = param.title
                it.findViewById<TextView>(R.id.param_old).text = param.old
                it.findViewById<TextView>(R.id.param_new).text = param.new
                paramsLL.addView(it)
            }
        }
    }

    companion object {
        /**
         * newInstance writes the encoded params under this key and onStart reads them back from
         * it.
         */
        private const val PARAMS_KEY = "DeviceComparationParams"
    }

    /**
     * Parcelable factory for the screen. The parcel constructor and writeToParcel must use the
     * same serializer and module so that the fields are read back in the order they were written.
     */
    class ScreenRouter(
        private val params: BetterDeviceComparationParams
    ) : FragmentContentFactory<BetterDeviceComparationDialogFragment>() {

        // Params travel through the parcel as a kotlinx.serialization value
        constructor(parcel: Parcel) : this(
            BundleSerializers.let { format ->
                ParcelDecoder(format.serializersModule, ParcelStream(parcel))
                    .decodeSerializableValue(format.serializersModule.serializer<BetterDeviceComparationParams>())
            }
        )

        /**
         * Writes only params; the parcel constructor reads exactly this value back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val format = BundleSerializers
            ParcelEncoder(format.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(format.serializersModule.serializer<BetterDeviceComparationParams>(), params)
        }

        /**
         * Params are stored twice over: in the parcel for the router itself, and as a Bundle in
         * the fragment arguments for onStart to decode.
         */
        override fun newInstance(): BetterDeviceComparationDialogFragment =
            BetterDeviceComparationDialogFragment().apply {
                arguments = bundleOf(
                    PARAMS_KEY to encodeToBundle(
                        BundleCodec(BundleSerializers),
                        params,
                        BetterDeviceComparationParams::class
                    )
                )
            }

        /**
         * Zero declares that no file descriptors or other special objects are written.
         */
        override fun describeContents(): Int = 0

        /**
         * Android looks up a static field named CREATOR to rebuild a Parcelable, which is why the
         * companion has this name.
         */
        companion object CREATOR : Parcelable.Creator<ScreenRouter> {
            override fun createFromParcel(parcel: Parcel): ScreenRouter = ScreenRouter(parcel)

            override fun newArray(size: Int): Array<ScreenRouter?> = arrayOfNulls(size)
        }
    }
}
