/*
 * Turns feedback-section screen intents into state changes. Each intent arrives paired with the
 * current view state. processedIntents splits the stream by intent type and maps each branch to
 * the input its use case needs. Each use case reports back through callbacks that build state
 * modifiers, and these are merged into one flow. The dismiss and switch branches read only the
 * paired state, not the intent, so they emit nothing until that state holds the data they need.
 */
package cz.pridador.base.feedback.viewmodel.section

import app.configuration.ConfigurationProvider
import cz.pridador.base.feedback.api.FeedbackService
import cz.pridador.base.feedback.model.data.section.FeedbackSectionItems
import cz.pridador.base.feedback.viewmodel.section.usecase.FeedbackSwitchUseCase
import cz.pridador.base.feedback.viewmodel.section.usecase.GetFeedbackSectionsUseCase
import cz.pridador.base.feedback.viewmodel.usecase.FinishFeedbackUseCase
import cz.pridador.base.mvi.misc.viewmodel.usecase.NavigationReferenceToNavCommandUseCase
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import app.navigation.resolve.NavigationActionResolver
import app.navigation.resolve.NavigationReference
import app.settings2.ObservableToggle

class FeedbackSectionViewModel(
    feedbackRepository: FeedbackService,
    actionNavigationRouter: NavigationActionResolver,
    feedbackToggle: ObservableToggle,
    configurationProvider: ConfigurationProvider,
) : MviViewModel<SectionIntent, FeedbackSectionViewState>(FeedbackSectionViewState()) {

    /**
     * Menu items and header always move together: both become Loading, both Success, or both
     * Error. An error also wraps its description in an Event for errorMsg. Feedback params arrive
     * through a separate callback and are stored apart from the items.
     */
    private val sectionUseCase = GetFeedbackSectionsUseCase(
        feedbackRepository = feedbackRepository,
        feedbackToggle = feedbackToggle,
        configurationProvider = configurationProvider,
        onLoading = { stateModifier { copy(menuItems = DataResult.Loading, headerState = DataResult.Loading) } },
        onSuccess = { items ->
            stateModifier { copy(menuItems = DataResult.Success(items.menuItems), headerState = DataResult.Success(items.headerData)) }
        },
        onFeedbackParams = { feedbackParams -> stateModifier { copy(feedbackParams = feedbackParams) } },
        onError = { error ->
            stateModifier {
                copy(
                    menuItems = DataResult.Error(error),
                    headerState = DataResult.Error(error),
                    errorMsg = Event(error.description)
                )
            }
        },
    )

    /**
     * Only success changes state, by writing navCommand. The loading and error callbacks return
     * the state unchanged.
     */
    private val navigationUseCase = NavigationReferenceToNavCommandUseCase(
        actionNavigationRouter,
        onLoading = { stateModifier { this } },
        onSuccess = { command -> stateModifier { copy(navCommand = command) } },
        onError = { stateModifier { this } }
    )

    /**
     * Finishing feedback writes its command into the same navCommand field that section navigation
     * uses.
     */
    private val feedbackUseCase = FinishFeedbackUseCase { command -> stateModifier { copy(navCommand = command) } }

    /**
     * Only a success callback is given, so the switch use case never sets menu items or header to
     * Loading or Error.
     */
    private val sectionItemsUseCase = FeedbackSwitchUseCase(
        feedbackToggle = feedbackToggle,
        onSuccess = { items ->
            stateModifier { copy(menuItems = DataResult.Success(items.menuItems), headerState = DataResult.Success(items.headerData)) }
        }
    )

    /**
     * Calls increaseCounter once per branch built, and runs postSync when the branch starts
     * collecting. The filter keeps only intents of type T, but filter does not narrow the element
     * type, so the cast is needed.
     */
    private inline fun <reified T : SectionIntent> Flow<Pair<SectionIntent, FeedbackSectionViewState>>.only(): Flow<Pair<T, FeedbackSectionViewState>> {
        increaseCounter()
        @Suppress("UNCHECKED_CAST")
        return onStart { postSync() }.filter { it.first is T } as Flow<Pair<T, FeedbackSectionViewState>>
    }

    override fun Flow<Pair<SectionIntent, FeedbackSectionViewState>>.processedIntents(): Flow<StateModifier<FeedbackSectionViewState>> {
        // take(1) makes only the first OnViewInitialized load sections, while every
        // OnReloadClicked loads again. Both pass their params into the same section use case.
        return merge(
            merge(
                only<SectionIntent.OnViewInitialized>()
                    .take(1)
                    .map { it.first.params },
                only<SectionIntent.OnReloadClicked>()
                    .map { it.first.params },
            ).processWith(sectionUseCase),
            only<SectionIntent.OnSectionClicked>()
                .onClicked()
                .processWith(navigationUseCase),
            only<SectionIntent.OnDismissed>()
                .directoryPath()
                .processWith(feedbackUseCase),
            only<SectionIntent.OnSwitchClicked>()
                .sectionItems()
                .processWith(sectionItemsUseCase),
        )
    }

    /**
     * Dismissals are dropped while feedbackParams, or its directoryPath, is still null.
     */
    private fun Flow<Pair<SectionIntent.OnDismissed, FeedbackSectionViewState>>.directoryPath(): Flow<String> {
        return mapNotNull { (_, state) -> state.feedbackParams?.directoryPath }
    }

    /**
     * Rebuilds the items from whatever the state currently holds. A click arriving while either
     * menu items or header lacks data yields null and is dropped.
     */
    private fun Flow<Pair<SectionIntent.OnSwitchClicked, FeedbackSectionViewState>>.sectionItems(): Flow<FeedbackSectionItems> {
        return mapNotNull { (_, state) ->
            with(state) {
                val menuItems = menuItems.getData()
                val headerData = headerState.getData()
                if (menuItems != null && headerData != null) {
                    FeedbackSectionItems(menuItems, headerData)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Clicks on menu items whose onClicked reference is null are dropped, so they trigger no
     * navigation.
     */
    private fun Flow<Pair<SectionIntent.OnSectionClicked, FeedbackSectionViewState>>.onClicked(): Flow<NavigationReference> {
        return mapNotNull { it.first.menuItem.onClicked }
    }
}
