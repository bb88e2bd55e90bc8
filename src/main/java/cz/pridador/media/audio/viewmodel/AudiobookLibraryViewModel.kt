package cz.pridador.media.audio.viewmodel

import catalog.CatalogHomepageNavigationRouter
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.media.audio.navigation.command.AudiobookListCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Navigation is never triggered directly: every action is turned into a state change, and leaving
 * screens is expressed by setting navCommand.
 */
class AudiobookLibraryViewModel(
    initialState: AudiobookLibraryViewState,
    private val catalogHomepageNavigationRouter: CatalogHomepageNavigationRouter,
    private val playAudiobookUseCase: PlayAudiobookUseCase,
    private val openAudiobookDetailUseCase: OpenAudiobookDetailUseCase,
) : MviViewModel<AudiobookLibraryViewActions, AudiobookLibraryViewState>(initialState) {

    /**
     * The state paired with each intent is ignored; every OpenCatalog intent yields the catalog
     * homepage command.
     */
    private val openCatalogUseCase =
        { intents: Flow<Pair<AudiobookLibraryViewActions.OpenCatalog, AudiobookLibraryViewState>> ->
            intents.map {
                // copy keeps every other field of the current state; only navCommand changes.
                stateModifier {
                    copy(navCommand = catalogHomepageNavigationRouter.homepage())
                }
            }
        }

    /**
     * Each FullscreenPlayer intent publishes a fresh AudiobookListCommand as the navigation
     * command.
     */
    private val openFullscreenPlayer =
        { intents: Flow<Pair<AudiobookLibraryViewActions.FullscreenPlayer, AudiobookLibraryViewState>> ->
            intents.map {
                stateModifier {
                    copy(navCommand = AudiobookListCommand())
                }
            }
        }

    // Each intent type is turned into a flow of state modifiers and all of them are merged.
    override val processedIntents: Flow<StateModifier<AudiobookLibraryViewState>> = merge(
        intents<AudiobookLibraryViewActions.OpenCatalog>().let(openCatalogUseCase),
        intents<AudiobookLibraryViewActions.FullscreenPlayer>().let(openFullscreenPlayer),
        intents<AudiobookLibraryViewActions.PlayAudiobook>()
            .map { it.first.audiobookId }
            .let { audiobookIds ->
                playAudiobookUseCase(
                    audiobookIds,
                    onStart = {
                        stateModifier { copy(status = DataResult.Loading) }
                    },
                    onSuccess = {
                        stateModifier { copy() }
                    },
                    onError = { resource ->
                        stateModifier {
                            // An error sets the message and the error status in one copy, so no
                            // state is emitted that carries one without the other.
                            copy(
                                message = Event(resource),
                                status = DataResult.Error(),
                            )
                        }
                    },
                )
            },
        intents<AudiobookLibraryViewActions.OpenAudiobookDetail>()
            .map { it.first.audiobookId }
            .let { audiobookIds ->
                openAudiobookDetailUseCase(
                    audiobookIds,
                    onStart = {
                        stateModifier { copy(status = DataResult.Loading) }
                    },
                )
            },
    )
}
