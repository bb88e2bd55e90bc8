/*
 * Shows the gallery images full screen in a ViewPager2 and connects the pager to the shared MVI
 * view model. onViewCreated builds the initial image list from the arguments. It then sends user
 * input to the view model as actions: page swipes, grid and close taps, the first shared-element
 * image load and drag-down pulls. startRendering collects the view model state to do the
 * following: animate the controls in, reset zoom on neighbouring pages, execute navigation
 * commands, release the postponed enter transitions, refill the pager and fade the screen while it
 * is dragged. The small private Flow and FlowCollector classes at the end map a state stream into
 * single values.
 */
package cz.pridador.base.android.gallery.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.github.chrisbanes.photoview.PhotoView
import cz.pridador.base.android.gallery.ui.adapter.PagerAdapter
import cz.pridador.base.android.gallery.ui.util.DragDownLayout
import cz.pridador.base.api.gallery.navigation.model.ImageUrl
import cz.pridador.base.delegate.fragment.EdgeToEdgeDelegate
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.gallery.viewmodel.GalleryAction
import cz.pridador.base.gallery.viewmodel.GalleryViewState
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.expandViaTouchDelegate
import cz.pridador.base.utils.ktx.isPrePie
import cz.pridador.base.utils.ktx.pageSelections
import cz.pridador.base.utils.ktx.requireBoolean
import cz.pridador.base.utils.ktx.setScale
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import androidx.transition.ChangeTransform
import androidx.transition.TransitionManager
import res.Dimen
import res.Id
import res.Layout2
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class FullscreenFragment : BaseGalleryFragment() {

    companion object {

        /**
         * Writes fromGrid into the passed bundle itself and uses that bundle as the arguments.
         * With the default bundle, the arguments hold only fromGrid, so onViewCreated reads
         * position 0 and no image lists.
         */
        fun newInstance(extras: Bundle = Bundle(), fromGrid: Boolean = false): FullscreenFragment {
            return FullscreenFragment().apply {
                extras.putBoolean("fromGrid", fromGrid)
                arguments = extras
            }
        }
    }

    /**
     * Created on first use with the activity and kept for the lifetime of this fragment instance,
     * so a recreated view reuses it.
     */
    private val adapter: PagerAdapter by lazy {
        PagerAdapter(requireActivity())
    }

    /**
     * These views are looked up on each access, so they must not be read before onCreateView has
     * returned a view.
     */
    internal val galleryVP: ViewPager2 get() = requireView().findViewById(Id.gallery_pager)
    private val gridBtn: ImageButton get() = requireView().findViewById(Id.grid_button)
    private val closeVG: ViewGroup get() = requireView().findViewById(Id.close_container)
    private val fullscreenCL: ConstraintLayout get() = requireView().findViewById(Id.fullscreen_container)
    private val pageIndicatorSPI: ScrollingPagerIndicator get() = requireView().findViewById(Id.page_indicator)

    private fun animateFullscreenElements() {
        // Waits 250 ms, then begins a delayed transition on the container before scaling the
        // controls. The scale change made by showFullscreenElements is therefore animated by an
        // accelerating ChangeTransform instead of being applied at once.
        fullscreenCL.postDelayed(
            {
                // Skipped when the view is destroyed within the delay.
                if (view == null) return@postDelayed
                TransitionManager.beginDelayedTransition(
                    fullscreenCL,
                    ChangeTransform().setInterpolator(AccelerateInterpolator())
                )
                showFullscreenElements()
            },
            250L
        )
    }

    private fun showFullscreenElements() {
        gridBtn.setScale(1f)
        pageIndicatorSPI.setScale(1f)
        // The close button is looked up inside its container; if it is not found, that step is
        // skipped.
        closeVG.findViewById<View>(Id.close_btn)?.setScale(1f)
    }

    /**
     * Resets the zoom, with animation, on the pages whose tag equals the neighbouring positions.
     * For position 3 these are the pages tagged 2 and 4. A page that cannot be found, such as
     * position -1 on the first page, is skipped.
     */
    private fun zoomOutNeighbours(position: Int) {
        galleryVP.findViewWithTag<View>(position - 1)
            ?.findViewById<PhotoView?>(Id.photo_view)
            ?.setScale(1.0f, true)
        galleryVP.findViewWithTag<View>(position + 1)
            ?.findViewById<PhotoView?>(Id.photo_view)
            ?.setScale(1.0f, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(Layout2.fragment_fullscreen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to page 0 when the argument is missing.
        adapter.startingPosition = requireArguments().getInt("imageListPosition", 0)
        galleryVP.adapter = adapter
        pageIndicatorSPI.attachToPager(galleryVP)

        // Trigger flows
        val isFirstCreation = savedInstanceState == null
        val isFromGrid: Boolean = requireBoolean("fromGrid")
        val fullImageList = requireArguments().getStringArrayList(
            "fullImageList"
        )
        val previewImageList = requireArguments().getStringArrayList("previewImageList")
        // Pairs full and preview URLs by index. zip stops at the shorter list, so 5 full URLs and
        // 3 preview URLs give 3 pairs. If either list is missing, there are no pairs at all.
        val imagePairs: List<ImageUrl> = when {
            fullImageList == null || previewImageList == null -> emptyList()
            else -> fullImageList.asSequence()
                .zip(previewImageList.asSequence())
                .map { ImageUrl(it.first, it.second) }
                .toList()
        }
        val position = requireArguments().getInt("imageListPosition", 0)

        // All the flows below are passed together with scopeViewCreated. ViewInitialized is a
        // one-element flow, so it is sent once per view creation, including after a restore, and
        // isFirstCreation tells the two cases apart. GridButtonClicked reads the pager tag at
        // click time; startRendering sets that tag.
        viewModel.acceptIntents(
            scopeViewCreated,
            // Trigger initialization of gallery from initial arguments
            flowOf(GalleryAction.ViewInitialized(isFirstCreation, isFromGrid, imagePairs, position)),
            // Process page selection
            galleryVP.pageSelections().map { GalleryAction.PageSelected(it) },
            // Process go to grid button
            gridBtn.clicks().map { GalleryAction.GridButtonClicked(galleryVP.tag, galleryVP.currentItem, "sharedElementTag") },
            // Process close button
            closeVG.findViewById<View>(Id.close_btn).clicks().map { GalleryAction.Closed },
            // Process loading of the shared element image
            adapter.onSharedElementImageLoad.map { GalleryAction.DrawFirstFullscreen }
        )

        // Each pull update is sent as its own one-element flow, so the view model gets one Pulled
        // action per progress value and Closed when the drag completes.
        view.findViewById<DragDownLayout>(Id.drag_down_layout).setCallback(object : DragDownLayout.PullCallback {
            override fun onPull(progress: Float) {
                viewModel.acceptIntents(
                    scopeViewCreated,
                    flowOf(GalleryAction.Pulled(progress))
                )
            }

            override fun onPullComplete() {
                viewModel.acceptIntents(
                    scopeViewCreated,
                    flowOf(GalleryAction.Closed)
                )
            }
        })

        // Runs from Android Pie on, where display cutout insets exist. It raises the top margins
        // of the close and grid containers so they clear the cutout.
        if (!isPrePie()) {
            // The listener keeps this view's buttons, since it may run after the view is destroyed.
            val closeVG = closeVG
            val gridBtn = gridBtn
            requireView().apply {
                setOnApplyWindowInsetsListener { _, windowInsets ->
                    val safeInsetTop = windowInsets.displayCutout?.safeInsetTop ?: 0
                    (closeVG.parent as ViewGroup).apply {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        // max keeps the larger value. A 16 px margin with an 80 px safe inset
                        // becomes 80 px, and a later dispatch with no cutout leaves it at 80 px
                        // instead of shrinking it.
                        params.topMargin = max(params.topMargin, safeInsetTop)
                        layoutParams = params
                    }
                    (gridBtn.parent as ViewGroup).apply {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        params.topMargin = max(params.topMargin, safeInsetTop)
                        layoutParams = params
                    }
                    // The insets are passed on unchanged rather than consumed.
                    windowInsets
                }
            }
        }
    }

    /**
     * Adds edge-to-edge handling on top of the delegates from the parent class.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        return super.prepareDelegates(savedInstanceState) +
            EdgeToEdgeDelegate(requireActivity())
    }

    override fun startRendering(scope: CoroutineScope) {

        // This tag is the value that GridButtonClicked carries when the grid button is pressed.
        galleryVP.tag = "fullscreenViewPager"

        // Enlarges the tap areas of the close container and the grid button by the
        // touch_delegate_padding dimension.
        closeVG.expandViaTouchDelegate(resources.getDimension(Dimen.touch_delegate_padding).toInt())
        gridBtn.expandViaTouchDelegate(resources.getDimension(Dimen.touch_delegate_padding).toInt())

        // These show events act only on a non-null true value; false or a missing event does
        // nothing.
        viewModel.state
            .mapNotNull { it.showElementsWithAnimation.asEvent }
            .filter { it }
            .collectInScope(scope) {
                animateFullscreenElements()
            }

        viewModel.state
            .mapNotNull { it.showElementsWithoutAnimation.asEvent }
            .filter { it }
            .collectInScope(scope) {
                showFullscreenElements()
            }

        // The close button appears at once, or is scaled to zero for the delayed fade-in to show it.
        viewModel.state
            .mapNotNull { it.showCloseButtonWithoutAnimation.asEvent }
            .filter { it }
            .collectInScope(scope) {
                closeVG.findViewById<View>(Id.close_btn).setScale(1f)
            }

        viewModel.state
            .mapNotNull { it.showCloseButtonWithAnimation.asEvent }
            .filter { it }
            .collectInScope(scope) {
                closeVG.findViewById<View>(Id.close_btn).setScale(0f)
            }

        // Each event carries a page position, and the pages next to that position get their zoom
        // reset.
        viewModel.state
            .mapNotNull { it.zoomOutNeighbouringPages.asEvent }
            .collectInScope(scope) {
                zoomOutNeighbours(it)
            }

        // Execute navigation commands on the hosting activity
        viewModel
            .state
            .mapNotNull { it.navCommand }
            // prevent the same command from being executed again
            .distinctUntilChanged()
            .collectInScope(scope) { it.execute(requireActivity()) }

        viewModel
            .state
            // start the postponed enter transition once the image is ready
            .mapNotNull { it.continueEnterFullscreenTransition.asEvent }
            .collectInScope(scope) {
                // Starts both the fragment's enter transition, postponed in onCreate on first
                // creation, and the activity's postponed transition.
                startPostponedEnterTransition()
                requireActivity().startPostponedEnterTransition()
            }

        // Refill paging adapter in case of images being updated
        viewModel.state.distinctUntilChangedBy { it.fullscreenImages }
            .collectInScope(scope) {
                // Runs only when the image list differs from the previous one by equality. The
                // pager then jumps without animation to selectedPage, or to page 0 when none is
                // set.
                adapter.changeItems(it.fullscreenImages)
                adapter.startingPosition = (it.selectedPage ?: 0)
                galleryVP.setCurrentItem(
                    it.selectedPage ?: 0,
                    false
                )
            }

        // Only the first non-null selected page moves the pager; later selectedPage values are
        // ignored by this collector.
        viewModel.state
            .mapNotNull { it.selectedPage }
            // take only first value to restore the initial position
            .take(1)
            .collectInScope(scope) {
                galleryVP.setCurrentItem(it, false)
            }

        viewModel.state
            .map { it.viewTransparency }
            .distinctUntilChanged()
            .collectInScope(scope) { viewTransparency ->
                requireActivity().findViewById<View>(Id.gallery_background).apply {
                    // The activity's gallery background takes the transparency value directly as
                    // its alpha.
                    alpha = viewTransparency
                }
                // controls fade out faster while the view is being dragged
                val viewAlpha = when {
                    // While dragging, the controls use a quarter of the transparency, so 0.8 gives
                    // 0.2 and 0.4 gives 0.1. At 1.0 or above, they are fully opaque.
                    viewTransparency < 1.0f -> viewTransparency / 4
                    else -> 1.0f
                }
                arrayOf(closeVG, gridBtn, pageIndicatorSPI).forEach { it.alpha = viewAlpha }
            }
    }
}

// Emits Unit for every upstream value.
private class UnitFlow<T>(private val upstream: Flow<T>) : Flow<Unit> {

    /**
     * UnitCollector replaces each upstream value with Unit, so the count and timing of emissions
     * are kept but the values are dropped.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(UnitCollector<T>(collector))
    }
}

private class UnitCollector<T>(private val collector: FlowCollector<Unit>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(Unit)
    }
}

// Emits the selected page of each state, skipping states without one.
private class SelectedPageFlow<T>(private val upstream: Flow<T>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(SelectedPageCollector<T>(collector))
    }
}

private class SelectedPageCollector<T>(private val collector: FlowCollector<Int>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as GalleryViewState).selectedPage?.let {
            collector.emit(it)
        }
    }
}

// Emits the navigation command of each state, skipping states without one.
private class NavCommandFlow<T>(private val upstream: Flow<T>) : Flow<NavCommand> {

    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        upstream.collect(NavCommandCollector<T>(collector))
    }
}

private class NavCommandCollector<T>(private val collector: FlowCollector<NavCommand>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as GalleryViewState).navCommand?.let {
            collector.emit(it)
        }
    }
}
