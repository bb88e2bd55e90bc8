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
    feedbackApiProvider: ObservableToggle,
    configurationProvider: ConfigurationProvider,
) : MviViewModel<
    FeedbackSectionViewState,
    SectionIntent
    >(FeedbackSectionViewState()) {

    // Menu items and header are always updated together, so they never show different load states.
    private val sectionUseCase = GetFeedbackSectionsUseCase(
        feedbackRepository = feedbackRepository,
        feedbackApiProvider = feedbackApiProvider,
        configurationProvider = configurationProvider,
        showLoadingState = { stateModifier { copy(menuItems = DataResult.LoadingIdleValue, headerState = DataResult.LoadingIdleValue) } },
        processSectionItems = { stateModifier { copy(menuItems = DataResult.SuccessValue(it.menuItems), headerState = DataResult.SuccessValue(it.headerData)) } },
        processFeedbackParams = { feedbackParams -> stateModifier { copy(feedbackParams = feedbackParams) } },
        showErrorState = { throwable ->
            stateModifier {
                // On failure, menu and header both take the same error, and a one-shot Event
                // carries the description for the error message.
                copy(
                    menuItems = DataResult.ErrorValue(throwable),
                    headerState = DataResult.ErrorValue(throwable),
                    errorEvent = Event(throwable.description)
                )
            }
        },
    )

    private val navigationUseCase = NavigationReferenceToNavCommandUseCase(
        router = actionNavigationRouter,
        showLoadingState = { stateModifier { copy() } },
        processNavCommand = { stateModifier { copy(navCommand = it) } },
        showErrorState = { stateModifier { copy() } }
    )

    private val feedbackUseCase = FinishFeedbackUseCase(
        finishFeedback = { stateModifier { copy(navCommand = it) } }
    )

    private val sectionItemsUseCase = FeedbackSwitchUseCase(
        feedbackApiProvider = feedbackApiProvider,
        setFeedbackSectionItems = { stateModifier { copy(menuItems = DataResult.SuccessValue(it.menuItems), headerState = DataResult.SuccessValue(it.headerData)) } }
    )

    override fun Flow<Pair<SectionIntent, FeedbackSectionViewState>>.processedIntents(): Flow<StateModifier<FeedbackSectionViewState>> {
        return merge(
            merge(
                intents<SectionIntent.OnViewInitialized>()
                    .take(1)
                    .map { it.first.params },
                intents<SectionIntent.OnReloadClicked>()
                    .map { it.first.params },
            ).processWith(sectionUseCase),
            intents<SectionIntent.OnSectionClicked>()
                .onClicked()
                .processWith(navigationUseCase),
            intents<SectionIntent.OnDismissed>()
                .directoryPath()
                .processWith(feedbackUseCase),
            intents<SectionIntent.OnSwitchClicked>()
                .sectionItems()
                .processWith(sectionItemsUseCase),
        )
    }

    private fun Flow<Pair<SectionIntent.OnDismissed, FeedbackSectionViewState>>.directoryPath(): Flow<String> {
        // Dismissal is ignored until feedbackParams has been loaded and has a directoryPath.
        return mapNotNull { (_, state) -> state.feedbackParams?.directoryPath }
    }

    private fun Flow<Pair<SectionIntent.OnSwitchClicked, FeedbackSectionViewState>>.sectionItems(): Flow<FeedbackSectionItems> {
        // A switch click is dropped unless both menu items and header data are present, since
        // FeedbackSectionItems needs both.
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

    private fun Flow<Pair<SectionIntent.OnSectionClicked, FeedbackSectionViewState>>.onClicked(): Flow<NavigationReference> {
        // Menu items with no onClicked reference emit nothing, so clicking them does not navigate.
        return mapNotNull { it.first.menuItem.onClicked }
    }
}
