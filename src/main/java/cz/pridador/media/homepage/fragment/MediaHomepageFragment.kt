/*
 * Shows the media homepage: a row of satellites as a header above the product list, a search bar
 * in the app bar and a full-screen error view, all driven by the toolbar, satellite and base view
 * models. Lifecycle callbacks feed user input to the view models as intent flows: the initial form
 * from the arguments, reload clicks, satellite selection, and voice and text search.
 * startRendering collects the satellite view model's state back into the views. The nested Factory
 * carries an optional Form through a Parcel and either builds a new fragment or re-initializes one
 * already on top of the stack. The small Flow and FlowCollector classes turn satellite state into
 * events for the view models.
 */
package cz.pridador.media.homepage.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.base.delegate.toolbar.FragmentLogoDelegate
import cz.pridador.base.resource.Dimension.Companion.dp
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.setToolbarTransition
import cz.pridador.base.utils.ktx.smoothSnapToPosition
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.adapter.CompositeAdapter
import cz.pridador.catalog.homepage.di.ProductListSettings
import cz.pridador.catalog.homepage.fragment.HomepageAppBarLayout
import cz.pridador.catalog.homepage.fragment.LocalTitleBaseFragment
import cz.pridador.catalog.homepage.fragment.SearchBarView
import cz.pridador.catalog.homepage.viewmodel.toolbar.ToolbarAction
import cz.pridador.catalog.homepage.viewmodel.toolbar.ToolbarViewModel
import cz.pridador.media.homepage.di.HomepageComponent
import cz.pridador.media.homepage.view.HomepageSatellitesContainer
import cz.pridador.media.homepage.viewmodel.SatelliteEvent
import cz.pridador.media.homepage.viewmodel.SatelliteViewModel
import javax.inject.Inject
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.serialization.serializer
import screen.name.ScreenNamed
import serialization.config.BundleCodec
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream
import serialization.config.BundleSerializers
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import device.display.R
import cz.pridador.catalog.homepage.viewmodel.localtitle.ViewEvent
import cz.pridador.media.homepage.model.data.Satellite
import cz.pridador.media.homepage.viewmodel.SatelliteViewState
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The lateinit views are created by initRecyclerView, initToolbarExtraContent and onViewCreated,
 * and onResume and startRendering read them, so those hooks must have run first or an
 * UninitializedPropertyAccessException is thrown.
 */
class MediaHomepageFragment : LocalTitleBaseFragment(), ScreenNamed {
    /**
     * A Parcelable holder of the optional satellite Form; as a data class, its equality covers
     * only satelliteForm.
     */
    internal data class Factory(
        private val satelliteForm: Form? = null,
    ) : FragmentContentFactory<MediaHomepageFragment>() {

        /**
         * Reads exactly one nullable Form value, mirroring writeToParcel; both sides must use the
         * same serializer and order or decoding fails.
         */
        constructor(parcel: Parcel) : this(
            ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeNullableSerializableValue(BundleSerializers.serializersModule.serializer(typeOf<Form?>())) as Form?
        )

        override fun newInstance(): MediaHomepageFragment {
            return newInstance(satelliteForm)
        }

        /**
         * When the fragment on top is already this screen, it is reused: once it is resumed,
         * OnViewInitialized with this factory's form goes to its satellite view model and true is
         * returned; any other fragment gives false, so the caller has to build a new one.
         */
        override fun updateContentOnTopOfStackIfPossible(contentHolder: Fragment): Boolean {
            return if (contentHolder is MediaHomepageFragment) {
                contentHolder.lifecycleScope.launchWhenResumed {
                    contentHolder.satelliteViewModel.acceptIntents(
                        this,
                        flowOf<SatelliteEvent>(SatelliteEvent.OnViewInitialized(satelliteForm))
                    )
                }
                true
            } else {
                false
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .encodeNullableSerializableValue(
                    BundleSerializers.serializersModule.serializer(typeOf<Form?>()),
                    satelliteForm
                )
        }

        /**
         * No file descriptors are written, so the content flags are 0.
         */
        override fun describeContents(): Int = 0

        /**
         * Parcelable needs a CREATOR; it rebuilds a Factory through the Parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<Factory> {
            override fun createFromParcel(parcel: Parcel): Factory = Factory(parcel)

            override fun newArray(size: Int): Array<Factory?> = arrayOfNulls(size)
        }

        /**
         * Runs StateObserverCoroutine under a 100 ms limit; if collection has not finished by
         * then, withTimeout cancels it and throws TimeoutCancellationException to the caller.
         */
        class DelayedStateObserverCoroutine(
            private val fragment: MediaHomepageFragment,
            private val factory: Factory,
        ) {

            suspend fun observe() {
                withTimeout(100L) {
                    StateObserverCoroutine(fragment, factory).observe()
                }
            }

            class StateObserverCoroutine(
                private val fragment: MediaHomepageFragment,
                private val factory: Factory,
            ) {

                /**
                 * Each state becomes a (new, current) pair, and distinctUntilChanged drops equal
                 * pairs, so the collector acts only when the matched or the selected satellite
                 * changes.
                 */
                suspend fun observe() {
                    DistinctStateFlow(fragment.satelliteViewModel.state, factory)
                        .distinctUntilChanged()
                        .collect(SatellitePairCollector(factory, fragment))
                }

                class SatellitePairCollector(
                    private val factory: Factory,
                    private val fragment: MediaHomepageFragment,
                ) : FlowCollector<Pair<Satellite?, Satellite?>> {

                    /**
                     * With a form set and no satellites yet, both are null and the view is
                     * re-initialized with the form. If the match is already selected, which
                     * includes both null with no form, the list scrolls to the top. Otherwise a
                     * non-null match is selected; a null match with a selection does nothing.
                     */
                    override suspend fun emit(value: Pair<Satellite?, Satellite?>) {
                        val (new, current) = value
                        if (new == null && current == null && factory.satelliteForm != null) {
                            fragment.satelliteViewModel.acceptIntent(SatelliteEvent.OnViewInitialized(factory.satelliteForm))
                        } else if (new == current) {
                            fragment.scrollToTop()
                        } else if (new != null) {
                            fragment.satelliteViewModel.acceptIntent(SatelliteEvent.OnSatelliteClicked(new))
                        }
                    }
                }

                class DistinctStateFlow(
                    private val state: Flow<SatelliteViewState>,
                    private val factory: Factory,
                ) : Flow<Pair<Satellite?, Satellite?>> {

                    override suspend fun collect(collector: FlowCollector<Pair<Satellite?, Satellite?>>) {
                        state.collect(SatelliteSelectCollector(collector, factory))
                    }

                    class SatelliteSelectCollector(
                        private val collector: FlowCollector<Pair<Satellite?, Satellite?>>,
                        private val factory: Factory,
                    ) : FlowCollector<SatelliteViewState> {

                        // Pairs the satellite matching the factory's form (or the first one) with the selected satellite
                        override suspend fun emit(value: SatelliteViewState) {
                            val list = value.satellites
                            // A satellite matches when its form equals the factory's, so a null
                            // factory form matches a satellite whose form is null; with no match
                            // the first satellite is taken, and an empty list gives null.
                            val new = list.firstOrNull { it.self.form == factory.satelliteForm } ?: list.firstOrNull()
                            val current = value.selectedSatellite.value
                            collector.emit(new to current)
                        }
                    }
                }
            }
        }
    }

    /**
     * Field-injected in inject(), which must happen before listProductsInRow reads it.
     */
    @Inject
    internal lateinit var homepageConfig: ProductListSettings

    private lateinit var satellitesContainer: HomepageSatellitesContainer
    private lateinit var searchLayout: SearchBarView
    private lateinit var snackbarContainer: ViewGroup
    /**
     * Set in onViewCreated; onResume reads its reload button and startRendering toggles its
     * visibility.
     */
    private lateinit var errorFSView: View

    override val layoutResId: Int = R.layout.fragment_media_homepage

    /**
     * Kept in the activity's ViewModelStore, so every request for ToolbarViewModel from that
     * activity gets the same instance; the factory is used only when none exists yet.
     */
    private val toolbarViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory.create(this))
            .get(ToolbarViewModel::class.java)
    }
    /**
     * Also activity-scoped; the factory is built for the parent fragment when there is one, else
     * for the activity. Factory and its nested observers reach it through this internal property.
     */
    internal val satelliteViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory.create(parentFragment ?: requireActivity())
        ).get(SatelliteViewModel::class.java)
    }

    override val screenName: String = "Dashboard"
    /**
     * Delivers events only after prepareDelegates adds it to the delegate list.
     */
    private val eventHub = FragmentEventDelegate()

    override fun inject() {
        // Throws ClassCastException unless the application implements
        // HomepageComponent.Factory.
        with(getAppContext() as HomepageComponent.Factory) { component }.inject(this)
    }

    override fun listProductsInRow(): Boolean {
        return homepageConfig.listProductsInRow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTransition()
    }

    override fun onResume() {
        super.onResume()

        // The base view model gets the selected satellite's form meta from the first state only,
        // plus SatelliteMetaFlow over every state.
        viewModel.acceptIntents(
            scopeResumed,
            // only the first satellite state
            MetaMapFlow(satelliteViewModel.state.take(1)),
            SatelliteMetaFlow(satelliteViewModel.state),
        )

        // Runs on every resume, so OnViewInitialized is sent again each time, with the Form
        // decoded from the "Form" argument, or null when newInstance stored none.
        satelliteViewModel.acceptIntents(
            scopeResumed,
            // send initial event with arguments
            flowOf<SatelliteEvent>(
                SatelliteEvent.OnViewInitialized(
                    arguments?.getBundle("Form")?.let {
                        // Uses the same BundleSerializers configuration that newInstance encodes
                        // with, so the two must stay in step.
                        BundleCodec(BundleSerializers).decodeFromBundle(it, Form::class, 0)
                    } as Form?
                )
            ),
            // reload on error view button click
            errorFSView.findViewById<View>(R.id.reload_btn).clicks().map { SatelliteEvent.SimpleEvent },
            satellitesContainer.satelliteSelected.map { (satellite, _) ->
                SatelliteEvent.OnSatelliteClicked(satellite)
            }
        )

        // Search input goes to the toolbar view model, whose navCommand is then executed from
        // startRendering.
        toolbarViewModel.acceptIntents(
            scopeResumed,
            // voice search button click
            searchLayout.voiceSearchClicks.map { ToolbarAction.OnVoiceClick },
            // search bar click
            searchLayout.textSearchClicks.map { ToolbarAction.OnSearchSubmitted },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must be found here, before onResume reads its reload button.
        errorFSView = view.findViewById(R.id.error_vg)
        snackbarContainer = view.findViewById(R.id.snackbar_container)

        // Activity results only arrive because eventHub is registered in prepareDelegates. Results
        // other than RESULT_OK, such as a cancelled speech prompt, are dropped (SpeechResultFlow).
        toolbarViewModel.acceptIntents(
            scopeViewCreated,

            // voice search result from the activity result events
            SpeechResultFlow(
                ActivityResultCodeFlow(eventHub.events.filterIsInstance<FragmentEventDelegate.Event.OnActivityResult>())
            ),
        )
    }

    /**
     * Appends eventHub and a logo delegate bound to R.id.toolbar_logo after the base delegates.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        return super.prepareDelegates(savedInstanceState) + eventHub +
            FragmentLogoDelegate(this, R.id.toolbar_logo)
    }

    /**
     * Position 0 is the satellites header that initRecyclerView adds first; SatellitePairCollector
     * calls this when the matched satellite is already the selected one.
     */
    internal fun scrollToTop() {
        recyclerView.smoothSnapToPosition(0, -1, 500f)
    }

    override fun startRendering(scope: CoroutineScope) {
        super.startRendering(scope)

        // flowOn(IO) moves the upstream map and distinctUntilChanged to the IO dispatcher, while
        // the collect blocks that touch views stay on the scope's dispatcher.
        with(DispatchersProvider) {
            // satellites
            satelliteViewModel.state
                .map { it.satellites to it.progressVisible }
                .distinctUntilChanged()
                .flowOn(IO)
                .collectInScope(scope) { satellitesAndProgress ->
                    satellitesContainer.loading = satellitesAndProgress.second
                    // Because satellites and progress travel as one pair, a change in either
                    // re-sends both, and equal pairs are skipped.
                    satellitesContainer.setData(satellitesAndProgress.first)
                }

            satelliteViewModel.state
                .map { it.selectedSatellite.value }
                .distinctUntilChanged()
                .collectInScope(scope) {
                    // Selection is tracked apart from the list, so a new selection does not call
                    // setData again.
                    satellitesContainer.selectedSatellite = it
                }

            // error
            satelliteViewModel.state
                .map { it.errorVisible }
                .distinctUntilChanged()
                .flowOn(IO)
                .collectInScope(scope) {
                    // The full-screen error view shows only while errorVisible is true.
                    errorFSView.isVisible = it
                }

            // Each error comes in a new Event, which distinctUntilChanged compares by instance, so
            // the same message twice shows two toasts; a consumed Event shows none again.
            satelliteViewModel.state
                .map { it.errorMsg }
                .distinctUntilChanged()
                .collectInScope(scope) {
                    it.asEvent?.let { msg -> toast(msg.resolve(requireContext())) }
                }
        }

        // navigation commands from the toolbar
        toolbarViewModel.state
            .mapNotNull { it.navCommand }
            .collectInScope(scopeStarted) { navCommand ->
                navCommand.execute(requireActivity())
            }
    }

    override fun bannerExpected(): Boolean = false

    override fun showTitle(): Boolean = false

    /**
     * The adapter shows one fixed header first, a full-width FrameLayout centring
     * satellitesContainer with 8 dp top and 16 dp bottom margins, and then itemsAdapter's rows.
     */
    override fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = CompositeAdapter().apply {
            addView(
                FrameLayout(recyclerView.context).apply {
                    // satellitesContainer is created here rather than in onViewCreated, so this
                    // hook must run before onResume and startRendering read it.
                    this@MediaHomepageFragment.satellitesContainer =
                        HomepageSatellitesContainer(recyclerView.context).apply {
                            layoutParams = FrameLayout.LayoutParams(
                                WRAP_CONTENT,
                                WRAP_CONTENT, Gravity.CENTER
                            ).apply {
                                topMargin = 8.dp.asPx(context)
                                bottomMargin = 16.dp.asPx(context)
                            }
                        }
                    addView(this@MediaHomepageFragment.satellitesContainer)
                    layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                }
            )
            addAdapter(itemsAdapter)
        }
    }

    override fun initToolbarExtraContent(appBarLayout: HomepageAppBarLayout) {
        // searchLayout is created here and pinned to the bottom of the app bar; onResume reads its
        // click flows, so this must run first.
        searchLayout = SearchBarView(appBarLayout.context)
        appBarLayout.addExtraContent(searchLayout, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
        appBarLayout.hideSearchOnScroll = true
    }

    companion object {
        internal fun newInstance(
            satelliteForm: Form?
        ): MediaHomepageFragment = MediaHomepageFragment().apply {
            arguments = Bundle().apply {
                // With a null form no "Form" key is written, and onResume then sends
                // OnViewInitialized(null).
                if (satelliteForm != null) {
                    putBundle("Form", BundleCodec(BundleSerializers).encodeToBundle(satelliteForm, Form::class))
                }
            }
        }
    }

    /**
     * Turns each satellite state into a base-view OnViewInitialized that carries the selected
     * satellite's form meta, or null when nothing is selected or the satellite has no form.
     */
    class MetaMapFlow(
        private val flow: Flow<SatelliteViewState>,
    ) : Flow<ViewEvent.OnViewInitialized> {

        override suspend fun collect(collector: FlowCollector<ViewEvent.OnViewInitialized>) {
            flow.collect(MetaMapCollector(collector))
        }

        private class MetaMapCollector(
            private val collector: FlowCollector<ViewEvent.OnViewInitialized>,
        ) : FlowCollector<SatelliteViewState> {

            override suspend fun emit(value: SatelliteViewState) {
                val form = value.selectedSatellite.value?.self?.form
                collector.emit(ViewEvent.OnViewInitialized(form?.meta))
            }
        }
    }

    /**
     * Emits one SimpleEvent for each Unit from the source flow.
     */
    class ResumeEventFlow(
        private val flow: Flow<Unit>,
    ) : Flow<SatelliteEvent.SimpleEvent> {

        override suspend fun collect(collector: FlowCollector<SatelliteEvent.SimpleEvent>) {
            flow.collect(ResumeEventCollector(collector))
        }

        private class ResumeEventCollector(
            private val collector: FlowCollector<SatelliteEvent.SimpleEvent>,
        ) : FlowCollector<Unit> {

            override suspend fun emit(value: Unit) {
                collector.emit(SatelliteEvent.SimpleEvent)
            }
        }
    }

    /**
     * Emits OnSatelliteClicked for the first satellite of each pair and ignores the second.
     */
    class FirstSatelliteFlow(
        private val flow: Flow<Pair<Satellite, Satellite?>>,
    ) : Flow<SatelliteEvent.OnSatelliteClicked> {

        override suspend fun collect(collector: FlowCollector<SatelliteEvent.OnSatelliteClicked>) {
            flow.collect(FirstSatelliteCollector(collector))
        }

        private class FirstSatelliteCollector(
            private val collector: FlowCollector<SatelliteEvent.OnSatelliteClicked>,
        ) : FlowCollector<Pair<Satellite, Satellite?>> {

            override suspend fun emit(value: Pair<Satellite, Satellite?>) {
                collector.emit(SatelliteEvent.OnSatelliteClicked(value.first))
            }
        }
    }
}
