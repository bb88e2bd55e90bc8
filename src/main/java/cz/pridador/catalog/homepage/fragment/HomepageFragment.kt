/*
 * Shows the homepage product list and adds a search bar to the app bar. It sends toolbar input
 * (voice clicks, text search clicks and speech recognizer results) to an activity-scoped
 * ToolbarViewModel and runs the navigation commands that model emits. Factory carries a Meta
 * through a Parcel and builds the fragment with that Meta encoded into its arguments; if a
 * homepage is already on top of the stack, it scrolls that one to the top instead. onResume reads
 * searchLayout, which is assigned only in initToolbarExtraContent, so that hook must run first or
 * the lateinit access throws.
 */
package cz.pridador.catalog.homepage.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.speech.RecognizerIntent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.tooltip.api.Tooltip
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.base.delegate.toolbar.FragmentLogoDelegate
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.setToolbarTransition
import cz.pridador.base.utils.ktx.smoothSnapToPosition
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.catalog.homepage.di.HomepageComponent
import cz.pridador.catalog.homepage.di.ProductListSettings
import cz.pridador.catalog.homepage.viewmodel.toolbar.ToolbarAction
import cz.pridador.catalog.homepage.viewmodel.toolbar.ToolbarViewModel
import serialization.config.ParcelStream
import serialization.config.encodeToBundle
import serialization.config.BundleCodec
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.BundleSerializers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.serializer
import resources.R
import screen.name.ScreenNamed

class HomepageFragment : LocalTitleBaseFragment(), ScreenNamed {

    /**
     * Callers pass the child FragmentManager, the container id, a flow of scroll triples and the
     * scope that bounds the registration.
     */
    interface SnackbarFragmentBridge {

        fun registerFragmentForContentScroll(
            fragmentManager: FragmentManager,
            containerId: Int,
            scroll: Flow<Triple<Int, Int, Boolean>>,
            scope: CoroutineScope
        )
    }

    /**
     * The only state is root, so the Parcel constructor must read Meta with the same serializer
     * that writeToParcel writes it with.
     */
    class Factory(private val root: Meta) : FragmentContentFactory<HomepageFragment>() {

        constructor(parcel: Parcel) : this(
            BundleSerializers.let { format ->
                ParcelDecoder(format.serializersModule, ParcelStream(parcel))
                    .decodeSerializableValue(format.serializersModule.serializer<Meta>())
            }
        )

        /**
         * Returns true only when the holder is a HomepageFragment, which is then reused and
         * scrolled to the top; any other fragment type yields false.
         */
        override fun updateContentOnTopOfStackIfPossible(contentHolder: Fragment): Boolean =
            (contentHolder as? HomepageFragment)?.apply {
                // launchWhenResumed holds the scroll back until the fragment reaches the resumed
                // state.
                lifecycleScope.launchWhenResumed { scrollToTop() }
            } != null

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val format = BundleSerializers
            ParcelEncoder(format.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(format.serializersModule.serializer<Meta>(), root)
        }

        override fun describeContents(): Int = 0

        override fun newInstance(): HomepageFragment = HomepageFragment.newInstance(root)

        /**
         * Naming the companion CREATOR exposes it as the static field that the Parcelable
         * framework looks up.
         */
        companion object CREATOR : Parcelable.Creator<Factory> {
            override fun createFromParcel(parcel: Parcel): Factory = Factory(parcel)
            override fun newArray(size: Int): Array<Factory?> = arrayOfNulls(size)
        }
    }

    /**
     * The activity is the owner, so fragments of the same activity that ask this way share one
     * ToolbarViewModel. Lazy creation delays the use of viewModelFactory until the first access.
     */
    private val toolbarViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory.create(this)
        ).get(ToolbarViewModel::class.java)
    }

    /**
     * This delegate is added in prepareDelegates, and onViewCreated reads activity results from
     * its event flow.
     */
    private val eventDelegate = FragmentEventDelegate()

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before they are
     * assigned.
     */
    internal lateinit var snackbarFragmentBridge: SnackbarFragmentBridge
    private lateinit var snackbarContainer: ViewGroup
    internal lateinit var homepageConfig: ProductListSettings
    private lateinit var searchLayout: SearchBarView
    internal lateinit var tooltipBuilder: Tooltip.TooltipFactory
    internal lateinit var remoteConfig: RemoteConfig2

    override val layoutResId: Int = R.layout.fragment_homepage

    override fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = itemsAdapter
    }

    override fun initToolbarExtraContent(appBarLayout: HomepageAppBarLayout) {
        // The search bar spans the full width and sits at the bottom of the app bar's extra
        // content.
        searchLayout = SearchBarView(appBarLayout.context).also {
            appBarLayout.addExtraContent(it, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            ))
        }
        appBarLayout.hideSearchOnScroll = true
    }

    override fun inject() {
        // The application context must implement ComponentFactory, or this cast throws
        // ClassCastException.
        val factory = getAppContext() as HomepageComponent.ComponentFactory
        factory.getComponent(factory).inject(this)
    }

    override fun listProductsInRow(): Boolean = homepageConfig.listProductsInRow()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTransition()
    }

    override fun onResume() {
        super.onResume()
        // Registration happens again on every resume and is tied to scopeResumed. The map rebuilds
        // the same triple from its destructured parts.
        snackbarFragmentBridge.registerFragmentForContentScroll(
            childFragmentManager,
            R.id.snackbar_container,
            contentScrolled.map { (total, diff, scrollingDown) -> Triple(total, diff, scrollingDown) },
            scopeResumed
        )
        // Each click becomes a fixed action, and any value the click flow carries is dropped.
        toolbarViewModel.acceptIntents(
            scopeResumed,
            searchLayout.voiceSearchClicks.map { ToolbarAction.OnVoiceClick },
            searchLayout.textSearchClicks.map { ToolbarAction.OnSearchSubmitted }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        snackbarContainer = view.findViewById(R.id.snackbar_container)
        // Voice search results arrive as activity results with request code 11
        val speechToTextResults = eventDelegate.events
            .filterIsInstance<FragmentEventDelegate.Event.OnActivityResult>()
            .filter { it.requestCode == 11 }
            .mapNotNull { (_, resultCode, data) ->
                data?.takeIf { resultCode == Activity.RESULT_OK }
                    ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    ?.firstOrNull()
                    ?.let { ToolbarAction.OnTextSubmittedViaVoice(it) }
            }
        // An action comes only from a RESULT_OK result with non-null data and at least one
        // recognizer string, and it carries the first string. Cancelled, empty or other request
        // codes are dropped by filter and mapNotNull. Collection runs in scopeViewCreated.
        toolbarViewModel.acceptIntents(scopeViewCreated, speechToTextResults)
    }

    /**
     * The base delegates come first, then the event delegate, then the logo delegate bound to
     * R.id.toolbar_logo.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> = super
        .prepareDelegates(savedInstanceState)
        .plus(eventDelegate)
        .plus(FragmentLogoDelegate(this, R.id.toolbar_logo))

    override fun startRendering(scope: CoroutineScope) {
        super.startRendering(scope)
        // Only commands whose canExecute is true run, each against the hosting activity.
        // Collection uses scopeStarted rather than the scope parameter.
        toolbarViewModel.state
            .mapNotNull { state -> state.navCommand.takeIf { it.canExecute } }
            .collectInScope(scopeStarted) {
                it.execute(requireActivity())
            }
    }

    override val screenName: String = "Dashboard"

    override fun bannerExpected(): Boolean = true

    override fun showTitle(): Boolean = false

    /**
     * Snaps to adapter position 0, the top of the list.
     */
    fun scrollToTop() {
        recyclerView.smoothSnapToPosition(0, -1, 500f)
    }

    companion object {

        /**
         * Arguments are always set, so a null meta leaves an empty bundle. Otherwise the Meta is
         * encoded into a nested bundle under "metaData".
         */
        private fun newInstance(meta: Meta?): HomepageFragment {
            val fragment = HomepageFragment()
            val bundle = Bundle()
            if (meta != null) {
                val format = BundleSerializers
                bundle.putBundle("metaData", encodeToBundle(BundleCodec(format), meta, Meta::class))
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
