/*
 * Turns gallery user actions into state changes for an MVI view model. processedIntents splits the
 * incoming stream of action/state pairs into ten branches. Each branch is filtered to one action
 * type and handed to the use-case flow stored in one of the fields. The results are merged into a
 * single stream of StateModifier values. Grid-button and grid-item clicks go through the nested
 * flow and collector pairs declared here, which switch the view mode and store the navigator's
 * command in the state. FilteredFlow is a hand-written filter that lets only PageSelected pairs
 * through.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import gallery.navigation.GalleryNavigator

/**
 * Starts from a default GalleryViewState. The navigator is kept only by the lambdas of mappingFlow
 * and openGalleryFlow, which pass it to the grid and fullscreen flows.
 */
class GalleryViewModel(
    galleryNavigationRouter: GalleryNavigator,
) : MviViewModel<GalleryAction, GalleryViewState>(GalleryViewState()) {

    /**
     * Inside each lambda, this is the flow of actions fed to the use case and
     * this@GalleryViewModel is the view model. This one receives only the first ViewInitialized,
     * because its branch ends with take(1).
     */
    private val galleryStateOne =
        useCaseToState<GalleryAction.ViewInitialized> { ImagesLoadedFlow(this, this@GalleryViewModel) }

    /**
     * Receives every ViewInitialized, so the first one reaches both this use case and
     * galleryStateOne.
     */
    private val galleryStateTwo =
        useCaseToState<GalleryAction.ViewInitialized> { TransitionStateFlow(this, this@GalleryViewModel) }
    /**
     * Fed with the position taken from each PageSelected action.
     */
    private val initialPage = useCaseToState<Int> { PageSelectedFlow(this, this@GalleryViewModel) }

    /**
     * Typed Any because its branch passes the whole action/state pair through without a map. The
     * same holds for gridLoadedIntent, closeScreenFlow and closeFlow.
     */
    private val fullscreenLoadedIntent = useCaseToState<Any> { FullscreenLoadedFlow(this, this@GalleryViewModel) }
    private val gridLoadedIntent = useCaseToState<Any> { GridLoadedFlow(this, this@GalleryViewModel) }


    /**
     * Receives the progress value of each Pulled action.
     */
    private val alphaUpdateFlow = useCaseToState<Float> { AlphaUpdateFlow(this, this@GalleryViewModel) }
    private val closeScreenFlow = useCaseToState<Any>() { CloseScreenFlow(this, this@GalleryViewModel) }
    /**
     * Each GridButtonClicked becomes a state change to grid mode that carries the navigator's grid
     * command.
     */
    private val mappingFlow = useCaseToState<GalleryAction.GridButtonClicked>() {
        StateMappingFlow(this, this@GalleryViewModel, galleryNavigationRouter)
    }

    /**
     * Each GridItemClicked becomes a switch to fullscreen at the clicked position.
     */
    private val openGalleryFlow = useCaseToState<GalleryAction.GridItemClicked>() {
        FullscreenStateFlow(this, this@GalleryViewModel, galleryNavigationRouter)
    }

    private val closeFlow = useCaseToState<Any> { CloseGalleryFlow(this, this@GalleryViewModel) }

    /**
     * Every branch below is built on the receiver separately, so merge collects the receiver once
     * per branch. The onStart block runs postSync before each of those collections emits its first
     * pair.
     */
    override fun Flow<Pair<GalleryAction, GalleryViewState>>.processedIntents(): Flow<StateModifier<GalleryViewState>> {
        // Called once before each branch is built, ten times per call of this method.
        increaseCounter()
        // take(1) ends this branch after the first ViewInitialized, so later ones reach only
        // galleryStateTwo.
        val viewInitializedOnce = processWith(
            onStart { postSync() }
                .filter { it.first is GalleryAction.ViewInitialized }
                .take(1)
                .map { it.first as GalleryAction.ViewInitialized },
            useCase = galleryStateOne
        )
        increaseCounter()
        val viewInitialized = processWith(
            onStart { postSync() }
                .filter { it.first is GalleryAction.ViewInitialized }
                .map { it.first as GalleryAction.ViewInitialized },
            useCase = galleryStateTwo
        )
        increaseCounter()
        // FilteredFlow drops every pair whose action is not PageSelected, which is why the cast in
        // map does not throw for the pairs that reach it.
        val pageSelected = processWith(
            FilteredFlow(onStart { postSync() })
                .map { (it.first as GalleryAction.PageSelected).position },
            useCase = initialPage
        )
        increaseCounter()
        val gridButtonClicked = processWith(
            onStart { postSync() }
                .filter { it.first is GalleryAction.GridButtonClicked }
                .map { it.first as GalleryAction.GridButtonClicked },
            useCase = mappingFlow
        )
        increaseCounter()
        val gridItemClicked = processWith(
            onStart { postSync() }
                .filter { it.first is GalleryAction.GridItemClicked }
                .map { it.first as GalleryAction.GridItemClicked },
            useCase = openGalleryFlow
        )
        increaseCounter()
        // The pair is passed on unmapped, so closeFlow sees both the action and the state.
        val closeClicked = processWith(
            onStart { postSync() }
                .filter { it.first is GalleryAction.CloseClicked },
            useCase = closeFlow
        )
        increaseCounter()
        // Only the Float progress of a Pulled action reaches alphaUpdateFlow.
        val zoomProgress = processWith(
            onStart { postSync() }
                .filter { it.first is GalleryAction.Pulled }
                .map { (it.first as GalleryAction.Pulled).progress },
            useCase = alphaUpdateFlow
        )
        increaseCounter()
        val closeEvent = processWith(
            onStart { postSync() }
                .filter { it.first is GalleryAction.Closed },
            useCase = closeScreenFlow
        )
        increaseCounter()
        val firstFullscreenDrawn = processWith(
            onStart { postSync() }
                .filter { it.first is GalleryAction.DrawFirstFullscreen },
            useCase = fullscreenLoadedIntent
        )
        increaseCounter()
        val gridDrawn = processWith(
            onStart { postSync() }
                .filter { it.first is GalleryAction.DrawGridRecyclerView },
            useCase = gridLoadedIntent
        )
        // merge collects all ten branches concurrently, so modifiers from different branches
        // interleave in no fixed order. viewInitializedOnce completing after take(1) does not end
        // the others.
        return merge(
            viewInitializedOnce,
            viewInitialized,
            pageSelected,
            gridButtonClicked,
            gridItemClicked,
            closeClicked,
            zoomProgress,
            closeEvent,
            firstFullscreenDrawn,
            gridDrawn,
        )
    }

    /**
     * End point of the grid-button branch: each click emits exactly one state modifier downstream.
     */
    private class GridMappingCollector(
        private val downstream: FlowCollector<StateModifier<GalleryViewState>>,
        private val viewModel: GalleryViewModel,
        private val galleryNavigationRouter: GalleryNavigator
    ) : FlowCollector<GalleryAction.GridButtonClicked> {
        override suspend fun emit(value: GalleryAction.GridButtonClicked) {
            downstream.emit(
                viewModel.stateModifier {
                    // For a click with nestedTag t, this sets currentView to GRID and navCommand
                    // to switchToGrid(t).
                    copy(
                        currentView = GalleryViewState.GalleryMode.GRID,
                        navCommand = galleryNavigationRouter.switchToGrid(value.nestedTag)
                    )
                }
            )
        }

    }

    /**
     * Collecting this flow collects the upstream through a new GridMappingCollector, so each
     * collection gets its own collector.
     */
    private class StateMappingFlow(
        private val upstream: Flow<GalleryAction.GridButtonClicked>,
        private val viewModel: GalleryViewModel,
        private val galleryNavigationRouter: GalleryNavigator,
    ) : Flow<StateModifier<GalleryViewState>> {

        override suspend fun collect(collector: FlowCollector<StateModifier<GalleryViewState>>) {
            upstream.collect(
                GridMappingCollector(
                    collector,
                    viewModel,
                    galleryNavigationRouter = galleryNavigationRouter)
            )
        }
    }

    private class FullscreenMappingCollector(
        private val downstream: FlowCollector<StateModifier<GalleryViewState>>,
        private val viewModel: GalleryViewModel,
        private val galleryNavigationRouter: GalleryNavigator,
    ) : FlowCollector<GalleryAction.GridItemClicked> {
        override suspend fun emit(value: GalleryAction.GridItemClicked) {
            // A tag t gives the list "gridRecyclerView", t, "sharedElementTag". The same list is
            // stored as lastShownImageNestedTag and passed to switchToFullScreen.
            val command = listOf("gridRecyclerView", value.tag, "sharedElementTag")
            downstream.emit(
                viewModel.stateModifier {
                    // selectedPage takes the clicked item's position together with the mode
                    // switch, in one modifier.
                    copy(
                        selectedPage = value.position,
                        lastShownImageNestedTag = command,
                        currentView = GalleryViewState.GalleryMode.FULLSCREEN,
                        navCommand = galleryNavigationRouter.switchToFullScreen(command)
                    )
                }
            )
        }

    }

    /**
     * Counterpart of StateMappingFlow for grid-item clicks: each collect pairs the upstream with a
     * new FullscreenMappingCollector.
     */
    private class FullscreenStateFlow(
        private val upstream: Flow<GalleryAction.GridItemClicked>,
        private val viewModel: GalleryViewModel,
        private val galleryNavigationRouter: GalleryNavigator,
    ) : Flow<StateModifier<GalleryViewState>> {

        override suspend fun collect(collector: FlowCollector<StateModifier<GalleryViewState>>) {
            upstream.collect(
                FullscreenMappingCollector(
                    collector,
                    viewModel,
                    galleryNavigationRouter = galleryNavigationRouter)
            )
        }
    }

    /**
     * Its output is still typed Pair<*, *>, so the caller must cast first to PageSelected in the
     * following map.
     */
    private class FilteredFlow(
        private val upstream: Flow<Pair<*, *>>,
    ) : Flow<Pair<*, *>> {

        override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
            upstream.collect(
                FilteredCollector(
                    collector,
                )
            )
        }

        /**
         * Created anew on each collect and holds no state other than the downstream collector.
         */
        private class FilteredCollector(
            private val downstream: FlowCollector<Pair<*, *>>
        ) : FlowCollector<Pair<*, *>> {

            /**
             * Pairs of any other action are dropped and emit returns normally, so the upstream
             * keeps running.
             */
            override suspend fun emit(value: Pair<*, *>) {
                if (value.first is GalleryAction.PageSelected) {
                    downstream.emit(value)
                }
            }

        }

    }
    companion object
}
