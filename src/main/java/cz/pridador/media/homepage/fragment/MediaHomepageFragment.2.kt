/*
 * Builds a home screen whose list starts with a header of satellites and whose app bar carries a
 * search bar, and wires it to three view models. A parcelable Factory carries an optional Form;
 * the Form goes into the fragment arguments and returns to the satellite view model as the first
 * event each time the fragment resumes. Clicks, satellite selections and speech results become
 * intents while the fragment is resumed or its view exists. State flows drive the header, the
 * error view, toasts and navigation. Views that onResume reads are created in onViewCreated,
 * initRecyclerView and initToolbarExtraContent, so those must run first.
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
import cz.pridador.catalog.homepage.viewmodel.HomepageIntent
import cz.pridador.catalog.homepage.viewmodel.toolbar.ToolbarIntent
import cz.pridador.catalog.homepage.viewmodel.toolbar.ToolbarViewModel
import cz.pridador.media.homepage.di.MediaHomepageComponent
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
import serialization.SerialConfig
import serialization.decodeFromBundle
import serialization.encodeToBundle
import device.display.R

internal class MediaHomepageFragment : LocalTitleBaseFragment(), ScreenNamed {
    /**
     * Parcelable factory for the screen, holding only the optional Form that the new or reused
     * fragment receives.
     */
    internal data class Factory(
        private val satelliteForm: Form? = null,
    ) : FragmentContentFactory<MediaHomepageFragment>() {

        /**
         * Reads the value with the same module and nullable Form serializer that writeToParcel
         * uses, so the two must stay in step or unparcelling fails.
         */
        constructor(parcel: Parcel) : this(
            ParcelDecoder(SerialConfig.serializersModule, ParcelStream(parcel))
                .decodeNullableSerializableValue(SerialConfig.serializersModule.serializer(typeOf<Form?>())) as Form?
        )

        override fun newInstance(): MediaHomepageFragment {
            return newInstance(satelliteForm)
        }

        /**
         * When the fragment already on top is this screen, it is reused rather than replaced: once
         * it is resumed, its satellite view model gets a fresh OnViewInitialized with this
         * factory's Form, and true is returned. Any other fragment gives false.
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

        /**
         * Writes a nullable value, so a factory without a Form parcels and reads back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ParcelEncoder(SerialConfig.serializersModule, ParcelStream(parcel))
                .encodeNullableSerializableValue(
                    SerialConfig.serializersModule.serializer(typeOf<Form?>()),
                    satelliteForm
                )
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Factory> {
            override fun createFromParcel(parcel: Parcel): Factory = Factory(parcel)

            override fun newArray(size: Int): Array<Factory?> = arrayOfNulls(size)
        }
    }

    /**
     * Set by inject(); listProductsInRow reads it, so injection has to happen before that call.
     */
    @Inject
    internal lateinit var homepageConfig: ProductListSettings

    /**
     * Assigned in initRecyclerView and read in onResume and startRendering.
     */
    private lateinit var satellitesContainer: HomepageSatellitesContainer
    /**
     * Assigned in initToolbarExtraContent; onResume reads its click flows.
     */
    private lateinit var searchLayout: SearchBarView
    private lateinit var snackbarContainer: ViewGroup
    /**
     * Full-screen error view from onViewCreated; its reload button feeds OnReloadClicked and its
     * visibility follows isErrorVisible.
     */
    private lateinit var errorFSView: View

    override val layoutResId: Int = R.layout.fragment_media_homepage

    /**
     * Scoped to the activity, so the same instance outlives this fragment's view.
     */
    private val toolbarViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory.create(this))
            .get(ToolbarViewModel::class.java)
    }
    /**
     * Also activity-scoped, but its factory gets the parent fragment when there is one, else the
     * activity. It is internal so Factory can send events to a reused fragment.
     */
    internal val satelliteViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory.create(parentFragment ?: requireActivity())
        ).get(SatelliteViewModel::class.java)
    }

    override val screenName: String = "Dashboard"
    private val eventHub = FragmentEventDelegate()

    /**
     * Casts the application context to MediaHomepageComponent.Factory; an application that does
     * not implement it throws ClassCastException here.
     */
    override fun inject() {
        val appContext = getAppContext()
        (appContext as MediaHomepageComponent.Factory).getComponent(appContext).inject(this)
    }

    override fun listProductsInRow(): Boolean {
        return homepageConfig.listProductsInRow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTransition()
    }

    /**
     * Each flow is handed to acceptIntents with scopeResumed, so these inputs are wired anew on
     * every resume.
     */
    override fun onResume() {
        super.onResume()

        // The first satellite state is passed both through take(1) and through the full stream, so
        // the homepage gets its meta from that state along both paths.
        viewModel.acceptIntents(
            scopeResumed,
            // only the first satellite state
            satelliteViewModel.state.take(1).map { HomepageIntent.OnMetaChanged(it.meta) },
            satelliteViewModel.state.map { HomepageIntent.OnMetaChanged(it.meta) },
        )

        // The initial event decodes the Form saved by newInstance under the Form key; with no such
        // bundle, for example after newInstance(null), the event carries null.
        satelliteViewModel.acceptIntents(
            scopeResumed,
            // send initial event with arguments
            flowOf<SatelliteEvent>(
                SatelliteEvent.OnViewInitialized(
                    arguments?.getBundle("Form")?.let {
                        BundleCodec(SerialConfig).decodeFromBundle(it, Form::class, 0)
                    } as Form?
                )
            ),
            // reload on error view button click
            errorFSView.findViewById<View>(R.id.reload_btn).clicks().map { SatelliteEvent.OnReloadClicked },
            satellitesContainer.satelliteSelected.map { (satellite, position) ->
                SatelliteEvent.OnSatelliteSelected(satellite, position)
            }
        )

        toolbarViewModel.acceptIntents(
            scopeResumed,
            // voice search button click
            searchLayout.voiceSearchClicks.map { ToolbarIntent.OnVoiceSearchClicked },
            // search bar click
            searchLayout.textSearchClicks.map { ToolbarIntent.OnTextSearchClicked },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        errorFSView = view.findViewById(R.id.error_vg)
        snackbarContainer = view.findViewById(R.id.snackbar_container)

        // Speech results come from activity results in eventHub, which prepareDelegates registers.
        // Only request code 11 with RESULT_OK passes, and its data goes to the toolbar view model
        // for as long as the view exists.
        toolbarViewModel.acceptIntents(
            scopeViewCreated,

            // voice search result from the activity result events
            eventHub.events
                .filterIsInstance<FragmentEventDelegate.Event.ActivityResult>()
                .filter { it.requestCode == 11 }
                .filter { it.resultCode == Activity.RESULT_OK }
                .map { ToolbarIntent.OnSpeechResult(it.data) },
        )
    }

    /**
     * Appends eventHub, so activity results reach the speech filter, and a logo delegate bound to
     * the toolbar view.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        return super.prepareDelegates(savedInstanceState) + eventHub +
            FragmentLogoDelegate(this, R.id.toolbar)
    }

    /**
     * Scrolls the list back to its first position, which holds the satellite header.
     */
    internal fun scrollToTop() {
        recyclerView.smoothSnapToPosition(0, -1, 500f)
    }

    /**
     * Each piece of satellite state is mapped, deduplicated and rendered on its own, so a change
     * to one field does not redraw the others. Navigation commands are collected in scopeStarted,
     * not in the passed scope. Since nothing deduplicates them, every state that carries a command
     * runs it against the activity.
     */
    override fun startRendering(scope: CoroutineScope) {
        super.startRendering(scope)

        // The satellite list and the loading flag are paired, so the container updates when either
        // changes. flowOn(IO) moves only the mapping upstream onto IO; collection stays in the
        // given scope.
        with(DispatchersProvider) {
            // satellites
            satelliteViewModel.state
                .map { it.satellites to it.isLoading }
                .distinctUntilChanged()
                .flowOn(IO)
                .collectInScope(scope) { satellitesAndProgress ->
                    satellitesContainer.loading = satellitesAndProgress.second
                    // Loading is set before the data, so the container holds the new flag when it
                    // receives the list.
                    satellitesContainer.setData(satellitesAndProgress.first)
                }

            satelliteViewModel.state
                .map { it.selectedSatellite }
                .distinctUntilChanged()
                .collectInScope(scope) {
                    satellitesContainer.selectedSatellite = it
                }

            // error
            satelliteViewModel.state
                .map { it.isErrorVisible }
                .distinctUntilChanged()
                .flowOn(IO)
                .collectInScope(scope) {
                    errorFSView.isVisible = it
                }

            // Each new error event passes distinctUntilChanged and is consumed once, so a state
            // replayed to a new view shows no toast again, while a repeated error does.
            satelliteViewModel.state
                .mapNotNull { it.errorMsg }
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
     * The composite adapter puts a single header view ahead of itemsAdapter, so position 0 is
     * always the satellite header.
     */
    override fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = CompositeAdapter().apply {
            addView(
                FrameLayout(recyclerView.context).apply {
                    // Creates the satellites container here, so it exists only after
                    // initRecyclerView has run. It is centred in a full-width frame, with margins
                    // given in dp and converted to pixels for this context.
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

    /**
     * Adds the search bar at the bottom of the app bar's extra content, full width, and lets the
     * app bar hide it on scroll.
     */
    override fun initToolbarExtraContent(appBarLayout: HomepageAppBarLayout) {
        searchLayout = SearchBarView(appBarLayout.context)
        appBarLayout.addExtraContent(searchLayout, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
        appBarLayout.hideSearchOnScroll = true
    }

    companion object {
        internal fun newInstance(
            satelliteForm: Form?
        ): MediaHomepageFragment = MediaHomepageFragment().apply {
            // The arguments bundle is always set, even when empty; the Form is stored only when
            // not null, and onResume then reads it as missing.
            arguments = Bundle().apply {
                if (satelliteForm != null) {
                    putBundle("Form", BundleCodec(SerialConfig).encodeToBundle(satelliteForm, Form::class))
                }
            }
        }
    }
}
