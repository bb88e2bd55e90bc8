/*
 * Shows delivery availability as two lists, personal and address delivery, with the place and
 * title the sorting starts from and an optional dropshipment notice. The arguments carry
 * serialized GalsaLixParams. onStart decodes them and sends the view model an initial action,
 * merged with the sort checkbox and reload button streams. startRendering watches the state: the
 * content state switches between skeleton, content and error views and fills both adapters on
 * success, while a second stream copies the sort flag back into the checkbox. Tapping the sort
 * place or a menu item opens delivery suggest with request code 2050, and the zip id it returns
 * goes back to the view model.
 */
package cz.pridador.catalog.detail.deliveryavail.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.configuration.ConfigurationProvider
import cz.pridador.base.api.delivery.suggest.navigation.model.DeliverySuggestResult
import cz.pridador.base.api.detail.deliveryavail.navigation.model.GalsaLixParams
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.checkedChanges
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import cz.pridador.catalog.detail.deliveryavail.adapter.GalsaLixAdapter
import cz.pridador.catalog.detail.deliveryavail.di.DeliveryAvailComponent
import cz.pridador.catalog.detail.deliveryavail.model.data.GalsaLixList
import cz.pridador.catalog.detail.deliveryavail.viewmodel.GalsaLixAction
import cz.pridador.catalog.detail.deliveryavail.viewmodel.GalsaLixViewModel
import galsalix.R
import checkout.delivery.DeliveryNavigator
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.serializer
import serialization.config.BundleSerializers
import serialization.config.BundleCodec
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import kotlin.reflect.typeOf

/**
 * The views are bound in onCreateView, which runs before onStart and startRendering, because both
 * read the lateinit view fields and would throw if those were still unset.
 */
class GalsaLixFragment : MviFragment() {

    companion object {

        /**
         * A null params value leaves the arguments without the "GalsaLixParams" entry,
         * and onStart then fails in requireNotNull. Callers must pass params for the screen to
         * start.
         */
        private fun newInstance(galsaLixParams: GalsaLixParams?): GalsaLixFragment =
            GalsaLixFragment().apply {
                // The params go in as a nested bundle made by the serialization codec. onStart
                // reads it back with the same codec under the same "GalsaLixParams" key, so the
                // key and the codec must stay matched on both sides.
                arguments = Bundle().apply {
                    galsaLixParams?.let {
                        putBundle(
                            "GalsaLixParams",
                            encodeToBundle(BundleCodec(BundleSerializers), it, GalsaLixParams::class)
                        )
                    }
                }
            }
    }

    /**
     * Set by inject(). Reading it before inject() has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    @Inject
    lateinit var deliverySuggestNavigationRouter: DeliveryNavigator

    /**
     * Lazy, so the factory is first used on first access, after injection. ViewModelProvider
     * scoped to this fragment hands back the same instance across configuration changes.
     */
    override val viewModel: GalsaLixViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory.create(this),
        )[GalsaLixViewModel::class.java]
    }

    /**
     * These adapters belong to the fragment, not the view, and each onCreateView call attaches
     * them to the newly inflated panels.
     */
    private var personalDeliveryAdapter = GalsaLixAdapter()
    private var addressDeliveryAdapter = GalsaLixAdapter()

    private lateinit var personalDeliveryVG: ViewGroup
    private lateinit var addressDeliveryVG: ViewGroup
    private lateinit var skeletonVG: SkeletonFrameLayout
    private lateinit var contentLL: LinearLayout
    private lateinit var deliverySortedPlaceTV: TextView
    private lateinit var deliverySortedTitleTV: TextView
    private lateinit var dropshipmentInfoVG: ViewGroup
    private lateinit var dropshipmentInfoTitleTV: TextView
    private lateinit var dropshipmentInfoDescTV: TextView
    /**
     * Holds the reload button that onStart subscribes to. It is visible only while the content
     * state is an error.
     */
    private lateinit var errorFSView: View

    override fun inject() {
        // The application context must implement DeliveryAvailComponent.Factory, or this
        // cast throws ClassCastException.
        val factory = getAppContext() as DeliveryAvailComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> =
        super.prepareDelegates(savedInstanceState) + BaseToolbarDelegate(
            this,
            AndroidStringResource.fromInt(R.string.delivery_availability_title)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is needed so onOptionsItemSelected receives taps on delivery_suggest_item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_delivery_availability, container, false).apply {
            personalDeliveryVG = findViewById(R.id.personal_delivery_vg)
            personalDeliveryAdapter.attachDeliveryPanel(personalDeliveryVG, R.string.personal_delivery_title)
            addressDeliveryVG = findViewById(R.id.address_delivery_vg)
            addressDeliveryAdapter.attachDeliveryPanel(addressDeliveryVG, R.string.address_delivery_title)

            skeletonVG = findViewById(R.id.skeleton_vg)
            contentLL = findViewById(R.id.content_ll)
            deliverySortedPlaceTV = contentLL.findViewById(R.id.delivery_sorted_place_tv)
            deliverySortedTitleTV = contentLL.findViewById(R.id.delivery_sorted_title_tv)
            dropshipmentInfoVG = contentLL.findViewById(R.id.dropshipment_info_vg)
            dropshipmentInfoTitleTV = dropshipmentInfoVG.findViewById(R.id.dropshipment_info_title_tv)
            dropshipmentInfoDescTV = dropshipmentInfoVG.findViewById(R.id.dropshipment_info_desc_tv)

            errorFSView = findViewById(R.id.error_rl)

            // Tapping the sort place opens delivery suggest, the same as the menu item does.
            findViewById<TextView>(R.id.delivery_sorted_place_tv).setOnClickListener { startSuggestActivity() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Decoded on every onStart, so returning to the screen sends OnViewInitialized again with
        // the same params. requireNotNull throws IllegalArgumentException when the arguments or
        // the entry are missing.
        val params = requireNotNull(
            arguments?.getBundle("GalsaLixParams")?.let { bundle ->
                decodeFromBundle(
                    BundleCodec(BundleSerializers),
                    bundle,
                    GalsaLixParams::class,
                    0
                ) as GalsaLixParams
            }
        )
        // The view model gets three sources: a one-shot initial action, the checkbox's checked
        // changes mapped to the sort flag, and reload clicks. The checkbox is looked up in the
        // activity's view tree, not the fragment's, so the host activity layout must contain
        // is_sorted_by_fastest_cb.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(GalsaLixAction.OnViewInitialized(params)),
            requireActivity().findViewById<CheckBox>(R.id.is_sorted_by_fastest_cb).checkedChanges()
                .map { GalsaLixAction.OnIsSortedByFastestChanged(it) },
            errorFSView.findViewById<Button>(R.id.reload_btn).clicks()
                .map { GalsaLixAction.Reload }
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        // distinctUntilChanged keeps an unchanged content state from refilling the lists. flowOn
        // moves only the upstream map and comparison to the io dispatcher, and the collector runs
        // in the given scope.
        viewModel.state
            .map { it.contentState }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.io)
            .collectInScope(scope) {
                // Loading shows the shimmering skeleton and hides the content and error views.
                // Error shows only the error view. Success shows the content and fills it through
                // fillData.
                val isLoading = it is DataResult.Loading
                skeletonVG.isVisible = isLoading
                skeletonVG.isShimmering = isLoading
                contentLL.isVisible = !isLoading && it !is DataResult.Error
                errorFSView.isVisible = it is DataResult.Error
                if (it is DataResult.Success) {
                    fillData(it.data)
                }
            }
        // mapNotNull drops a null flag, so the checkbox keeps its current state until the view
        // model sets a value.
        viewModel.state
            .mapNotNull { it.isSortedByFastest }
            .distinctUntilChanged()
            .collectInScope(scope) {
                requireActivity().findViewById<CheckBox>(R.id.is_sorted_by_fastest_cb).isChecked = it
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.delivery_suggest_item) {
            startSuggestActivity()
            return true
        } else {
            // Menu items other than delivery suggest are left to the base class.
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each panel gets its list and scrolls back to the top, and it is hidden when its list is
     * empty.
     */
    private fun fillData(galsaLixList: GalsaLixList) {
        personalDeliveryAdapter.submitDeliveryItems(galsaLixList.personalDeliveries)
        personalDeliveryVG.findViewById<RecyclerView>(R.id.delivery_type_rv).smoothScrollToPosition(0)
        personalDeliveryVG.isVisible = galsaLixList.personalDeliveries.isNotEmpty()
        addressDeliveryAdapter.submitDeliveryItems(galsaLixList.addressedDeliveries)
        addressDeliveryVG.findViewById<RecyclerView>(R.id.delivery_type_rv).smoothScrollToPosition(0)
        addressDeliveryVG.isVisible = galsaLixList.addressedDeliveries.isNotEmpty()
        // When both lists have items, each panel gets half the configured height, for example 1600
        // px gives 800 each and 1601 px also gives 800. Otherwise the heights are left as they
        // are, including any value set by an earlier call.
        if (galsaLixList.personalDeliveries.isNotEmpty() &&
            galsaLixList.addressedDeliveries.isNotEmpty()
        ) {
            val panelHeight =
                configurationProvider.configuration().height.px / 2
            personalDeliveryVG.layoutParams.height = panelHeight
            addressDeliveryVG.layoutParams.height = panelHeight
        }
        deliverySortedPlaceTV.text = galsaLixList.sortedFromPlace
        deliverySortedTitleTV.text = galsaLixList.sortedFromTitle
        // When the info is null, the block is hidden and both texts are set to null.
        dropshipmentInfoVG.isGone = galsaLixList.dropshipmentAvailabilityInfo == null
        dropshipmentInfoTitleTV.text = galsaLixList.dropshipmentAvailabilityInfo?.title
        dropshipmentInfoDescTV.text = galsaLixList.dropshipmentAvailabilityInfo?.description
    }

    private fun startSuggestActivity() {
        // The request code 2050 must match the check in onActivityResult, or the result is
        // ignored.
        deliverySuggestNavigationRouter.deliverySuggest(2050, null).execute(requireActivity())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result that carries data is handled, so a cancelled suggest leaves the state
        // unchanged.
        if (requestCode == 2050 && resultCode == Activity.RESULT_OK && data != null) {
            val extras = data.extras
            if (extras != null) {
                // If the extras lack the "DeliverySuggestResult" bundle, zipId is null and
                // OnZipIdChanged(null) is still sent.
                val deliverySuggestResult = extras.getBundle("DeliverySuggestResult")?.let { bundle ->
                    decodeFromBundle(
                        BundleCodec(BundleSerializers),
                        bundle,
                        DeliverySuggestResult::class,
                        0
                    ) as DeliverySuggestResult
                }
                val zipId = deliverySuggestResult?.zipId
                viewModel.acceptIntent(GalsaLixAction.OnZipIdChanged(zipId))
            }
        }
    }

    /**
     * A Parcelable recipe for this screen that the router can store and later turn into a fragment
     * carrying the same params.
     */
    class GalsaLixScreen(private val params: GalsaLixParams) :
        FragmentContentFactory<GalsaLixFragment>() {

        constructor(parcel: Parcel) : this(
            ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(
                    BundleSerializers.serializersModule.serializer(typeOf<GalsaLixParams>())
                ) as GalsaLixParams
        )

        /**
         * Writes the params with the same serializer the parcel constructor reads them with, so
         * both sides must stay in step.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(
                    BundleSerializers.serializersModule.serializer(typeOf<GalsaLixParams>()),
                    params
                )
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Calls the companion's private newInstance, which this nested class can reach, passing
         * the params that were parcelled.
         */
        override fun newInstance() = GalsaLixFragment.newInstance(params)

        /**
         * Android looks for a static field named CREATOR when it recreates a Parcelable, so this
         * companion must keep that name.
         */
        companion object CREATOR : Parcelable.Creator<GalsaLixScreen> {
            override fun createFromParcel(parcel: Parcel): GalsaLixScreen =
                GalsaLixScreen(parcel)

            override fun newArray(size: Int): Array<GalsaLixScreen?> = arrayOfNulls(size)
        }
    }
}
