package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WebViewModel : MviViewModel() {

    // Keeps the current showErrorPage value, clears the other flags.
    object PageFinishedStateModifier : (WebViewState) -> WebViewState {
        /**
         * An error set before the page finishes stays visible, because showErrorPage is carried
         * over rather than reset. navCommands pass through untouched.
         */
        override fun invoke(state: WebViewState): WebViewState =
            state.copy(
                urlBarInputVisible = false,
                showErrorPage = state.showErrorPage,
                isLoading = false,
                isInFullscreen = false
            )


    }

    /**
     * Same flags as the finish modifier except showErrorPage is forced on. If this runs after a
     * finish, the error page shows. If a finish runs after it, the error page still stays.
     */
    object PageErrorStateModifier : (WebViewState) -> WebViewState {
        override fun invoke(state: WebViewState): WebViewState =
            state.copy(
                urlBarInputVisible = false,
                showErrorPage = true,
                isLoading = false,
                isInFullscreen = false
            )
    }

    /**
     * Only navCommands is emptied. The loading, error, fullscreen and URL bar flags keep their
     * values.
     */
    object ResetNavCommandStateModifier : (WebViewState) -> WebViewState {
        override fun invoke(state: WebViewState): WebViewState =
            state.copy(navCommands = emptySet())
    }



    // Maps every upstream value to the page error state modifier.
    class PageErrorStateFlow(
        private val upstream: Flow<WebViewState>,
        private val viewModel: WebViewModel,
    ) : Flow<StateModifier<WebViewState>> {

        class PageErrorStateEmitter<T>(
            private val collector: FlowCollector<StateModifier<WebViewState>>,
            private val viewModel: WebViewModel,
        ) : FlowCollector<T> {

            /**
             * The upstream value is ignored. Each value yields one fresh modifier, and emit
             * suspends until the downstream collector accepts it.
             */
            override suspend fun emit(value: T) {
                collector.emit(viewModel.stateModifier { PageErrorStateModifier(this) })
            }
        }

        override suspend fun collect(collector: FlowCollector<StateModifier<WebViewState>>) {
            upstream.collect(PageErrorStateEmitter(collector, viewModel))
        }
    }



    class IntentsFilterFlow(private val upstream: Flow<Pair<WebEvent, WebViewState>>) : Flow<Pair<WebEvent, WebViewState>> {

        class IntentsFilterEmitter(
            private val collector: FlowCollector<Pair<WebEvent, WebViewState>>
        ) : FlowCollector<Pair<WebEvent, WebViewState>> {
            override suspend fun emit(value: Pair<WebEvent, WebViewState>) {
                // Only OnWebEventEmitted pairs pass, with their state unchanged. Every other event
                // type is dropped silently.
                if (value.first is WebEvent.OnWebEventEmitted) collector.emit(value)
            }
        }

        override suspend fun collect(collector: FlowCollector<Pair<WebEvent, WebViewState>>) {
            upstream.collect(IntentsFilterEmitter(collector))
        }
    }

    // Maps every upstream value to the page finished state modifier.
    class PageFinishedStateFlow(
        private val upstream: Flow<WebViewState>,
        private val viewModel: WebViewModel,
    ) : Flow<StateModifier<WebViewState>> {

        class PageFinishedStateEmitter<T>(
            private val collector: FlowCollector<StateModifier<WebViewState>>,
            private val viewModel: WebViewModel,
        ) : FlowCollector<T> {

            override suspend fun emit(value: T) {
                collector.emit(viewModel.stateModifier { PageFinishedStateModifier(this) })
            }
        }

        override suspend fun collect(collector: FlowCollector<StateModifier<WebViewState>>) {
            upstream.collect(PageFinishedStateEmitter(collector, viewModel))
        }
    }

    // Posts a sync to the view model when invoked.
    class MviIntentsSyncCollector(private val mviViewModel: MviViewModel) : suspend (FlowCollector<Any?>) -> Unit {

        /**
         * The collector is never emitted to. Running this only calls postSync, so a flow built
         * from it completes with no values.
         */
        override suspend operator fun invoke(collector: FlowCollector<Any?>) {
            mviViewModel.postSync()
        }
    }

    class IntentsDialogFilterFlow(private val upstream: Flow<Pair<WebEvent, WebViewState>>) : Flow<Pair<WebEvent, WebViewState>> {

        class IntentsDialogFilterEmitter(
            private val collector: FlowCollector<Pair<WebEvent, WebViewState>>,
        ) : FlowCollector<Pair<WebEvent, WebViewState>> {
            override suspend fun emit(value: Pair<WebEvent, WebViewState>) {
                // Only OnJavaScriptFinished pairs reach the collector. Every other event type is
                // dropped.
                if (value.first is WebEvent.OnJavaScriptFinished) {
                    collector.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Pair<WebEvent, WebViewState>>) {
            upstream.collect(IntentsDialogFilterEmitter(collector))
        }
    }

    // Maps every upstream value to the close clicked state modifier.
    class CloseClickedStateFlow(
        private val upstream: Flow<WebViewState>,
        private val viewModel: WebViewModel,
    ) : Flow<StateModifier<WebViewState>> {

        class CloseClickedMapEmitter<T>(
            private val collector: FlowCollector<StateModifier<WebViewState>>,
            private val viewModel: WebViewModel,
        ) : FlowCollector<T> {

            override suspend fun emit(value: T) {
                // A close click is mapped to clearing navCommands. No other state field changes.
                collector.emit(viewModel.stateModifier { ResetNavCommandStateModifier(this) })
            }
        }

        override suspend fun collect(collector: FlowCollector<StateModifier<WebViewState>>) {
            upstream.collect(CloseClickedMapEmitter(collector, viewModel))
        }
    }



    class IntentsFilterFlow2(private val upstream: Flow<Pair<WebEvent, WebViewState>>) : Flow<Pair<WebEvent, WebViewState>> {

        class IntentsFilterEmitter2(
            private val collector: FlowCollector<Pair<WebEvent, WebViewState>>,
        ) : FlowCollector<Pair<WebEvent, WebViewState>> {
            override suspend fun emit(value: Pair<WebEvent, WebViewState>) {
                // Passes only OnWebEventEmitted pairs, in the same way as IntentsFilterEmitter.
                if (value.first is WebEvent.OnWebEventEmitted) collector.emit(value)
            }
        }

        override suspend fun collect(collector: FlowCollector<Pair<WebEvent, WebViewState>>) {
            upstream.collect(IntentsFilterEmitter2(collector))
        }
    }


    class MviIntentsSyncCollectorCopy (private val mviViewModel: MviViewModel) : suspend (FlowCollector<Any?>) -> Unit {

        /**
         * Calls postSync and emits nothing to the collector.
         */
        override suspend operator fun invoke(collector: FlowCollector<Any?>) {
            mviViewModel.postSync()
        }
    }

}
