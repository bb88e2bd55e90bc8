/*
 * Hosts a fullscreen image gallery entered through a shared-element transition, placing a
 * FullscreenFragment built from the launch extras on first creation. While started, it collects
 * two projections of the view model's state. The selected page is written back as the activity
 * result. The nested tag of the last shown image picks which view the enter shared-element
 * callback maps, so the transition targets the image last viewed. Collectors run in one scope
 * whose children are cancelled in onStop and onDestroy and relaunched in onStart. Back and finish
 * both restore the system bars first.
 */
package cz.pridador.base.android.gallery.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import android.view.WindowInsets
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.android.gallery.R
import cz.pridador.base.android.gallery.ui.di.GalleryComponent
import cz.pridador.base.android.gallery.ui.fragment.FullscreenFragment
import cz.pridador.base.api.gallery.navigation.model.ImageUrl
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.toolbar.ToolbarDelegate
import cz.pridador.base.gallery.viewmodel.GalleryViewModel
import cz.pridador.base.gallery.viewmodel.GalleryViewState
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.findViewWithNestedTag
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.isPreR
import cz.pridador.base.utils.ktx.toArrayList
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class GalleryActivity : DelegateActivity() {

    /**
     * Must be assigned by inject() before the lazy viewModel is first read in onStart, or the
     * lateinit access throws.
     */
    protected lateinit var viewModelFactory: MultiViewModelFactory.Factory

    /**
     * A SupervisorJob keeps one failing collector from cancelling its sibling, and cancelChildren
     * leaves the job active so onStart can launch into it again.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + DispatchersProvider.main)

    override val toolbarDelegates = arrayListOf<ToolbarDelegate>()

    /**
     * Lazy, so the factory is read only after injection has set it.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory.create(this)
        ).get(GalleryViewModel::class.java)
    }

    override fun inject() {
        // The application context must implement GalleryComponent.Factory, otherwise the cast
        // throws ClassCastException.
        val appContext = getAppContext()
        (appContext as GalleryComponent.Factory).getComponent(appContext).inject(this)
    }

    /**
     * Back goes through the overridden finishAfterTransition so the bars reappear and the
     * shared-element return transition plays.
     */
    override fun onBackPressed() = finishAfterTransition()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        val move = TransitionInflater.from(this)
            .inflateTransition(android.R.transition.move).apply { duration = 200L }
        window.sharedElementEnterTransition = move

        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and replacing it again would rebuild it from the intent.
        if (savedInstanceState == null) {
            postponeEnterTransition()
            // Throws IllegalArgumentException if the activity was started without extras;
            // getIntent always supplies them.
            val args = requireNotNull(intent.extras)

            supportFragmentManager.beginTransaction().replace(
                R.id.fragment_container,
                FullscreenFragment.newInstance(args)
            ).commit()
        }
    }

    override fun onDestroy() {
        // Cancelling here as well as in onStop is harmless, since cancelChildren on a job with no
        // children does nothing.
        job.cancelChildren()
        super.onDestroy()
    }

    override fun onStop() {
        job.cancelChildren()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // Each onStart launches fresh collectors; the previous ones were cancelled in onStop, so
        // only one pair runs at a time. The extensions drop null values and distinctUntilChanged
        // drops repeats, e.g. selected pages null, 2, null, 2 produce a single result write for
        // page 2.
        viewModel.state
            .selectedPage()
            .distinctUntilChanged()
            .collectInScope(scope) {
                // Each new page replaces the previous result, so the caller receives only the page
                // shown last.
                setResult(
                    Activity.RESULT_FIRST_USER,
                    Intent().putExtra("lastShownImageInGallery", it)
                )
            }

        viewModel.state
            .lastShownImageHolder()
            .distinctUntilChanged()
            .collectInScope(scope) {
                ActivityCompat.setEnterSharedElementCallback(this, enterTransitionCallback(it))
            }
    }

    // Shows the system bars again before the exit transition runs
    override fun finishAfterTransition() {
        // Before R, only the fullscreen and hide-navigation bits are cleared and the other
        // visibility bits are kept, e.g. FULLSCREEN | HIDE_NAVIGATION | LAYOUT_STABLE becomes
        // LAYOUT_STABLE.
        if (!isPreR()) window.insetsController?.show(WindowInsets.Type.systemBars())
        else window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()

        super.finishAfterTransition()
    }

    // Maps the shared element to the view tagged with the last shown image
    private fun enterTransitionCallback(nestedTag: List<Any>): SharedElementCallback {
        return object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
                // Cleared first, so when no tagged view with a transition name is found the
                // callback returns with nothing shared.
                names.clear()
                sharedElements.clear()
                val view = findViewById<View>(android.R.id.content).rootView.findViewWithNestedTag<View>(*nestedTag.toTypedArray())
                    ?.takeIf { it.transitionName != null } ?: return

                names += view.transitionName
                // The map key is the view's own transition name, matching the single entry just
                // added to names.
                sharedElements[names[0]] = view
            }
        }
    }

    private fun StateFlow<GalleryViewState>.selectedPage(): Flow<Int> =
        SelectedPageFlow(this)

    // Emits the selected page of each state, skipping states without one
    private class SelectedPageFlow(
        private val upstream: Flow<GalleryViewState>
    ) : Flow<Int> {

        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(
                SelectedPageCollector(collector)
            )
        }

        private class SelectedPageCollector(
            private val collector: FlowCollector<Int>
        ) : FlowCollector<GalleryViewState> {

            override suspend fun emit(value: GalleryViewState) {
                // A null selectedPage is skipped rather than emitted.
                value.selectedPage?.run {
                    collector.emit(this)
                }
            }
        }
    }

    private fun StateFlow<GalleryViewState>.lastShownImageHolder(): Flow<List<Any>> =
        LastShownImageFlow(this)

    // Emits the nested tag of the last shown image, skipping states without one
    private class LastShownImageFlow(
        private val upstream: Flow<GalleryViewState>
    ) : Flow<List<Any>> {

        override suspend fun collect(collector: FlowCollector<List<Any>>) {
            upstream.collect(
                LastShownImageCollector(collector)
            )
        }

        private class LastShownImageCollector(
            private val collector: FlowCollector<List<Any>>
        ) : FlowCollector<GalleryViewState> {

            override suspend fun emit(value: GalleryViewState) {
                // A null tag is skipped, so the callback keeps the last non-null target.
                value.lastShownImageNestedTag?.run {
                    collector.emit(this)
                }
            }
        }
    }

    companion object Launcher {
        /**
         * JvmOverloads adds a Java overload without position, which then defaults to 0. Both URL
         * lists are mapped from images in the same order, so index i in each refers to images[i].
         */
        @JvmOverloads
        fun getIntent(
            context: Context,
            images: List<ImageUrl>,
            position: Int = 0
        ): Intent = Intent(context, GalleryActivity::class.java).putExtras(
            bundleOf(
                "imageListPosition" to position,
                "fullImageList" to images.map { it.fullUrl }.toArrayList(),
                "previewImageList" to images.map { it.previewUrl }.toArrayList()
            )
        )
    }
}
