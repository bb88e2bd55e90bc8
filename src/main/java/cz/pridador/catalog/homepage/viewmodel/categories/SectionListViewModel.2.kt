/*
 * Turns section list intents into state changes. The first initialization form loads sections from
 * the repository, and a retry reloads with the latest initialization form. Section clicks flip one
 * section's expanded flag, and action clicks go through the navigation use case, which shows and
 * hides a progress dialog. Back clicks emit a back command. processedIntents splits the shared
 * intent stream into filtered streams, passes each through its use case, and merges the resulting
 * state modifiers.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import cz.pridador.base.mvi.misc.viewmodel.usecase.AppActionToNavCommandUseCase
import cz.pridador.base.navigation.command.BackCommand
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.homepage.model.data.sectionlist.SectionCategory
import cz.pridador.catalog.homepage.repository.HomepageRepository
import app.navigation.resolve.NavigationActionResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class SectionListViewModel(
    private val repository: HomepageRepository,
    actionNavigationRouter: NavigationActionResolver,
) : MviViewModel<SectionListIntent, SectionListViewState>(SectionListViewState()) {

    private val formState = useCaseToState<Form> {
        // transformLatest cancels a load still running when a new form arrives, so only the newest
        // form's sections reach the state.
        transformLatest { form ->
            val sections = repository.getSections(form)
            emitAll(
                sections.map { stateModifier { copy(dataResult = DataResult.Success(it)) } }
                    .emitItemIfNotEmittedInTime(stateModifier { copy(dataResult = DataResult.Loading.Instance) })
                    .catchAndPrint { exception ->
                        emit(
                            stateModifier {
                                copy(
                                    dataResult = DataResult.Error(),
                                    message = Event(exception.getMessageWithFallback()),
                                )
                            }
                        )
                    }
            )
        }
    }

    private val sectionState = useCaseToState<SectionCategory> {
        map { section ->
            stateModifier {
                // Copying dataResult into a local lets the smart cast to Success work.
                val result = dataResult
                // Clicks during Loading or Error leave the state unchanged, so a toggle is never
                // applied to data that is not there yet.
                if (result is DataResult.Success) {
                    copy(dataResult = DataResult.Success(result.data.map { sectionItem ->
                        if (sectionItem.id == section.id) {
                            sectionItem.copy(isExpanded = !sectionItem.isExpanded)
                        } else {
                            sectionItem
                        }
                    }))
                } else {
                    this
                }
            }
        }
    }

    private val navigationUseCase = AppActionToNavCommandUseCase(
        actionNavigationRouter = actionNavigationRouter,
        onLoading = { stateModifier { copy(progressDialogVisible = true) } },
        onNavCommand = { result ->
            stateModifier {
                copy(
                    progressDialogVisible = false,
                    navCommand = result
                        ?: navCommand,
                )
            }
        },
        onError = { resource ->
            stateModifier {
                // On failure the dialog is hidden and the error resource is shown once as a
                // message.
                copy(
                    message = Event(resource),
                    progressDialogVisible = false,
                )
            }
        },
    )

    private val navBackState = useCaseToState<Any?> {
        // The intent's value is ignored, and each back click produces a new BackCommand.
        map { stateModifier { copy(navCommand = BackCommand()) } }
    }

    override fun Flow<SectionListIntent>.processedIntents(): Flow<StateModifier<SectionListViewState>> {
        // Every intent stream is counted when created and reported back once it gets subscribed
        increaseCounter()
        // take(1) means later OnViewInitialized intents do not reload sections on their own.
        val initialForms = onStart { decreaseCounter() }
            .filterIsInstance<SectionListIntent.OnViewInitialized>()
            .take(1)
            .map { it.form }
        increaseCounter()
        val retryIntents = onStart { decreaseCounter() }
            .filterIsInstance<SectionListIntent.OnRetryClicked>()
        increaseCounter()
        val initIntents = onStart { decreaseCounter() }
            .filterIsInstance<SectionListIntent.OnViewInitialized>()
        // A retry before any initialization emits nothing. After init with form A, then form B, a
        // retry reloads with B.
        val retriedForms = retryIntents.withLatestFrom(initIntents) { _, init -> init.form }
        val loadSections = merge(initialForms, retriedForms).processWith(formState)

        increaseCounter()
        val sectionClicks = onStart { decreaseCounter() }
            .filterIsInstance<SectionListIntent.OnSectionCategoryClicked>()
            .map { it.category }
        val toggleSections = sectionClicks.processWith(sectionState)

        increaseCounter()
        val sectionActions = onStart { decreaseCounter() }
            .filterIsInstance<SectionListIntent.OnSectionActionClicked>()
            .map { it.action }
        increaseCounter()
        val categoryActions = onStart { decreaseCounter() }
            .filterIsInstance<SectionListIntent.OnCategoryActionClicked>()
            .map { it.action }
        // Both kinds of action click share one navigation use case and therefore one progress
        // dialog flag.
        val navigation = merge(sectionActions, categoryActions).processWith(navigationUseCase)

        increaseCounter()
        val navBack = onStart { decreaseCounter() }
            .filterIsInstance<SectionListIntent.OnBackClicked>()
            .processWith(navBackState)

        // All four streams run concurrently, and their modifiers are applied in arrival order.
        return merge(loadSections, toggleSections, navigation, navBack)
    }
}
