/*
 * Shows the gallery images as a grid in the activity's shared RecyclerView and connects it to the
 * gallery view model. onViewCreated sends item clicks, close clicks and shared-element image loads
 * to the view model as actions. startRendering collects view model state to fill and scroll the
 * grid, run navigation commands and resume postponed enter transitions.
 */
package cz.pridador.base.android.gallery.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.android.gallery.R
import cz.pridador.base.android.gallery.ui.adapter.GridAdapter
import cz.pridador.base.gallery.viewmodel.GalleryAction
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.expandViaTouchDelegate
import cz.pridador.base.utils.ktx.isPrePie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlin.math.max

class GridFragment : BaseGalleryFragment() {

    companion object {
        fun newInstance(): GridFragment = GridFragment()
    }

    /**
     * Created on first use and then kept, so the same adapter is attached again if the view is
     * recreated.
     */
    private val adapter by lazy { GridAdapter() }
    /**
     * Looked up on each access, so it is valid only after the view exists.
     */
    private val closeVG: ViewGroup get() = requireView().findViewById<ViewGroup>(R.id.close_inc)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_gallery_grid, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The grid uses the activity's RecyclerView with id viewPager, not a view from this
        // fragment's layout. The column count comes from a resource.
        requireActivity().findViewById<RecyclerView>(R.id.viewPager).apply {
            layoutManager = GridLayoutManager(activity, resources.getInteger(R.integer.gridColumns))
            adapter = this@GridFragment.adapter
        }

        viewModel.acceptIntents(
            scopeViewCreated,
            adapter.onItemClicked.map { GalleryAction.GridItemClicked(it.view.tag, it.position) },
            view.findViewById<View>(R.id.close_btn).clicks().map { GalleryAction.CloseClicked },
            adapter.onSharedElementImageLoad.map { GalleryAction.DrawGridRecyclerView }
        )

        if (isPrePie().not()) {
            // Keep the close button below the display cutout. The listener keeps this view's close
            // include, since it may run after the view is destroyed.
            val closeVG = closeVG
            requireView().setOnApplyWindowInsetsListener { _, insets ->
                val cutoutTopInset = insets.displayCutout?.safeInsetTop ?: 0
                val topLevelLayout = closeVG.parent as ViewGroup
                val layoutParams = topLevelLayout.layoutParams as ConstraintLayout.LayoutParams
                // Using max keeps a larger existing margin and does not add up over repeated inset
                // passes. For example, a margin of 16 with a cutout inset of 80 becomes 80, and
                // with no cutout it stays 16.
                layoutParams.topMargin = max(layoutParams.topMargin, cutoutTopInset)
                // Assigning the params back makes the new margin take effect.
                topLevelLayout.layoutParams = layoutParams
                insets
            }
        }
    }

    override fun startRendering(scope: CoroutineScope) {
        requireActivity().findViewById<View>(R.id.viewPager).tag = "gridRecyclerView"

        val closeBtn = requireActivity().findViewById<View>(R.id.close_inc)
        // Widens the close include's touch area to the close button size dimension.
        closeBtn.expandViaTouchDelegate(resources.getDimension(R.dimen.zoomableImageView_closeButtonSize).toInt())

        viewModel.state.apply {
            // Drops states with no selected page. distinctUntilChanged rebuilds the grid only when
            // the images or the page change.
            mapNotNull { state -> state.selectedPage?.let { state.gridImages to it } }.distinctUntilChanged()
                .collectInScope(scope) { (images, position) ->
                    adapter.changeItems(images)
                    adapter.startingPosition = position
                    // Scrolls only after the items are replaced, so the position refers to the new
                    // list.
                    requireActivity().findViewById<RecyclerView>(R.id.viewPager).scrollToPosition(position)
                }

            // distinctUntilChanged stops the same command from running again when unrelated state
            // fields change.
            mapNotNull { it.navCommand }.distinctUntilChanged()
                .collectInScope(scope) { command -> command.execute(requireActivity()) }

            mapNotNull { it.continueEnterGridTransition.asEvent }
                .collectInScope(scope) {
                    // Both the fragment's and the activity's postponed enter transitions are
                    // resumed.
                    startPostponedEnterTransition()
                    requireActivity().startPostponedEnterTransition()
                }
        }
    }
}
