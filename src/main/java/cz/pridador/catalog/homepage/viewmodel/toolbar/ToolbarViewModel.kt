/*
 * Turns toolbar actions into navigation commands held in the toolbar view state. processedIntents
 * splits the incoming stream of action and state pairs into four branches: text submitted via
 * voice, voice clicks, vision clicks and search submissions. Each branch picks its action type
 * with a filter flow and is passed through a use case that ends in navCommandReducer. Text and
 * plain search share searchState, the plain search with a null query. The branch flows are merged
 * into one stream of state modifiers.
 */
package cz.pridador.catalog.homepage.viewmodel.toolbar

import app.analytics2.AnalyticsTracker
import app.search.SearchNavigator
import app.vision2.VisionNavigator
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.homepage.navigation.command.SpeechRecognitionCommand
import user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class ToolbarViewModel(
    searchRouter: SearchNavigator,
    visionNavigationRouter: VisionNavigator,
    analyticsProvider: AnalyticsTracker,
    userCommonRepository: UserRepository<*, *>
) : MviViewModel<ToolbarAction, ToolbarViewState>(ToolbarViewState()) {

    /**
     * Every use case ends here: the command from a navigator becomes a modifier that replaces only
     * navCommand through copy, so the other fields of the current state are kept.
     */
    private val navCommandReducer: (NavCommand) -> StateModifier<ToolbarViewState> = { navCommand ->
        stateModifier { it.copy(navCommand = navCommand) }
    }

    /**
     * Shared by the voice text branch and the search branch; a null query comes only from
     * VoidFlow.
     */
    private val searchState: UseCase<String?, StateModifier<ToolbarViewState>> = useCaseToState {
        SearchFlowMapper(
            flow = this,
            searchNavigator = searchRouter
        )
    }

    private val visionState: UseCase<Any, StateModifier<ToolbarViewState>> = useCaseToState {
        ImageSearchFlowMapper(
            flow = this,
            visionNavigator = visionNavigationRouter
        )
    }

    /**
     * onEach sends the VoiceTypingClick analytics event for each voice click before
     * VoiceInputLocaleFlow builds the speech command for that click.
     */
    private val voiceInputState: UseCase<Any, StateModifier<ToolbarViewState>> = useCaseToState {
        VoiceInputLocaleFlow(
            flow = onEach { _ ->
                analyticsProvider.sendEvent(AnalyticsEvent.VoiceTypingClick)
            },
            userCommonRepository = userCommonRepository
        )
    }

    /**
     * Each branch is built after its own increaseCounter call, and each filtered branch calls
     * postSync when collection of it starts, so one start of the merged flow makes four postSync
     * calls.
     */
    override fun Flow<Pair<ToolbarAction, ToolbarViewState>>.processedIntents(): Flow<StateModifier<ToolbarViewState>> {
        increaseCounter()
        // TextIntentFlow must sit inside TextFlow: TextFlow casts every action to
        // OnTextSubmittedViaVoice, so any other action reaching it would throw a
        // ClassCastException.
        val textSubmitted = TextFlow(
            flow = TextIntentFlow(
                flow = onStart { postSync() }
            )
        ).processWith(searchState)
        increaseCounter()
        val voiceClicks = VoiceIntentFlow(
            flow = onStart { postSync() }
        ).processWith(voiceInputState)
        increaseCounter()
        val visionClicks = VisionIntentFlow(
            flow = onStart { postSync() }
        ).processWith(visionState)
        increaseCounter()
        // VoidFlow drops the action, so each OnSearchSubmitted reaches searchState as a null
        // query.
        val searchClicks = VoidFlow(
            flow = SearchIntentFlow(
                flow = onStart { postSync() }
            )
        ).processWith(searchState)
        // merge collects the branches concurrently, so modifiers from different branches carry no
        // fixed order between them.
        return merge(textSubmitted, voiceClicks, visionClicks, searchClicks)
    }

    private inner class SearchFlowMapper(
        private val flow: Flow<String?>,
        private val searchNavigator: SearchNavigator
    ) : Flow<StateModifier<ToolbarViewState>> {
        override suspend fun collect(collector: FlowCollector<StateModifier<ToolbarViewState>>) {
            // Emits one modifier per query, and a null query is passed to search as it is.
            flow.collect { query ->
                collector.emit(
                    navCommandReducer(
                        searchNavigator.search(query)
                    )
                )
            }
        }
    }

    private inner class ImageSearchFlowMapper(
        private val flow: Flow<Any>,
        private val visionNavigator: VisionNavigator
    ) : Flow<StateModifier<ToolbarViewState>> {
        override suspend fun collect(collector: FlowCollector<StateModifier<ToolbarViewState>>) {
            // The incoming value is ignored; each vision click becomes one vision command.
            flow.collect {
                collector.emit(
                    navCommandReducer(
                        visionNavigator.vision()
                    )
                )
            }
        }
    }

    private inner class VoiceInputLocaleFlow(
        private val flow: Flow<Any>,
        private val userCommonRepository: UserRepository<*, *>
    ) : Flow<StateModifier<ToolbarViewState>> {
        override suspend fun collect(collector: FlowCollector<StateModifier<ToolbarViewState>>) {
            flow.collect {
                collector.emit(
                    navCommandReducer(
                        SpeechRecognitionCommand(
                            requestCode = SPEECH_INPUT_REQUEST_CODE,
                            userLocale = (userCommonRepository.user().value.let {
                                when (it) {
                                    is Authorization.Authorized -> it.data
                                    is Authorization.Unauthorized -> it.data
                                }
                            } as AuthShared).userLocale
                        )
                    )
                )
            }
        }
    }

    /**
     * TextIntentFlow, VoiceIntentFlow, VisionIntentFlow and SearchIntentFlow share one shape: each
     * passes on only the pairs whose action is of one type, unchanged, and drops all other pairs.
     */
    private class TextIntentFlow(
        private val flow: Flow<Pair<ToolbarAction, ToolbarViewState>>
    ) : Flow<Pair<ToolbarAction, ToolbarViewState>> {
        override suspend fun collect(collector: FlowCollector<Pair<ToolbarAction, ToolbarViewState>>) {
            flow
                .filter {
                    it.first is ToolbarAction.OnTextSubmittedViaVoice
                }.collect(collector)
        }
    }

    private class TextFlow(
        private val flow: Flow<Pair<ToolbarAction, ToolbarViewState>>
    ) : Flow<String?> {
        /**
         * Relies on TextIntentFlow upstream; the voice text may be null, and in that case it
         * reaches search as a null query.
         */
        override suspend fun collect(collector: FlowCollector<String?>) {
            flow
                .map {
                    (it.first as ToolbarAction.OnTextSubmittedViaVoice).text
                }.collect(collector)
        }
    }

    private class VoiceIntentFlow(
        private val flow: Flow<Pair<ToolbarAction, ToolbarViewState>>
    ) : Flow<Pair<ToolbarAction, ToolbarViewState>> {
        override suspend fun collect(collector: FlowCollector<Pair<ToolbarAction, ToolbarViewState>>) {
            flow
                .filter {
                    it.first is ToolbarAction.OnVoiceClick
                }.collect(collector)
        }
    }

    private class VisionIntentFlow(
        private val flow: Flow<Pair<ToolbarAction, ToolbarViewState>>
    ) : Flow<Pair<ToolbarAction, ToolbarViewState>> {
        override suspend fun collect(collector: FlowCollector<Pair<ToolbarAction, ToolbarViewState>>) {
            flow
                .filter {
                    it.first is ToolbarAction.OnVisionClick
                }.collect(collector)
        }
    }


    private class SearchIntentFlow(
        private val flow: Flow<Pair<ToolbarAction, ToolbarViewState>>
    ) : Flow<Pair<ToolbarAction, ToolbarViewState>> {
        override suspend fun collect(collector: FlowCollector<Pair<ToolbarAction, ToolbarViewState>>) {
            flow
                .filter {
                    it.first is ToolbarAction.OnSearchSubmitted
                }.collect(collector)
        }
    }

    // Opens the search without a query.
    private class VoidFlow(
        private val flow: Flow<Pair<ToolbarAction, ToolbarViewState>>
    ) : Flow<String?> {
        /**
         * Emits one null for every upstream item, whatever its action or state.
         */
        override suspend fun collect(collector: FlowCollector<String?>) {
            flow.collect {
                collector.emit(null)
            }
        }
    }

    private companion object {
        /**
         * Request code put on every SpeechRecognitionCommand that VoiceInputLocaleFlow builds.
         */
        const val SPEECH_INPUT_REQUEST_CODE = 11
    }

}
