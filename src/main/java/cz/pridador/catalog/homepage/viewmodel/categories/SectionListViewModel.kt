/*
 * Turns the screen's actions into changes of SectionListViewState. processedIntents splits the
 * action stream into one filtered stream per action type and feeds each to a handler that emits
 * StateModifier values; the results are merged into one stream. Loading fills content, toggling
 * rewrites the loaded list, clicks go through a navigation use case, and dismissing sets a back
 * command.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.mvi.misc.viewmodel.usecase.AppActionToNavCommandUseCase
import cz.pridador.base.navigation.command.BackCommand
import cz.pridador.base.repository.utils.messageWithFallback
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class SectionListViewModel(
    private val repository: HomepageRepository,
    actionNavigationRouter: NavigationActionResolver,
) : MviViewModel<CategoriesAction, SectionListViewState>(SectionListViewState()) {

    private val formState = useCaseToState<Form> {
        // transformLatest cancels the collection for an earlier form when a newer form arrives, so
        // a slow earlier load cannot overwrite the result of a later refresh.
        transformLatest { form ->
            val sections = repository.getSections(form)
            emitAll(
                sections.map { list -> stateModifier { copy(content = DataResult.Success(list)) } }
                    .emitItemIfNotEmittedInTime(stateModifier { copy(content = DataResult.Loading) })
                    .catchAndPrint { exception ->
                        emit(
                            stateModifier {
                                // On failure the content becomes an error result, and the
                                // exception's message, or its fallback, is posted in an Event.
                                copy(
                                    content = DataResult.Error(),
                                    message = Event(exception.messageWithFallback()),
                                )
                            }
                        )
                    }
            )
        }
    }

    /**
     * Expands the clicked section and collapses all others; clicking an expanded section
     * collapses it. Clicks that arrive before sections have loaded, or after an error, leave the
     * state unchanged.
     */
    private val sectionState = useCaseToState<SectionCategory> {
        map { clicked ->
            stateModifier {
                val result = content
                if (result is DataResult.Success) {
                    // Items are matched by their self value. For example, with A expanded and B
                    // clicked, A gets false and B gets true (true && !false); clicking A again
                    // then gives A false (true && !true).
                    copy(content = DataResult.Success(result.data.map { item ->
                        item.copy(expanded = item.section.self == clicked.section.self && !item.expanded)
                    }))
                } else {
                    this
                }
            }
        }
    }

    /**
     * Clicked sections and categories are resolved here. A progress dialog is shown while the
     * target is resolved and is hidden again on both success and error.
     */
    private val navigationUseCase = AppActionToNavCommandUseCase(
        actionNavigationRouter = actionNavigationRouter,
        onLoading = { stateModifier { copy(progressDialogVisible = true) } },
        onSuccess = { result ->
            stateModifier {
                // A null result keeps the current navCommand instead of clearing it.
                copy(
                    progressDialogVisible = false,
                    navCommand = result ?: navCommand,
                )
            }
        },
        onError = { resource ->
            stateModifier {
                copy(
                    message = Event(resource),
                    progressDialogVisible = false,
                )
            }
        },
    )

    /**
     * Each call creates a separate filtered stream over the shared action flow, so
     * processedIntents calls it once for each stream it needs.
     */
    private inline fun <reified T : CategoriesAction> Flow<Pair<CategoriesAction, SectionListViewState>>.only(): Flow<T> {
        // Every intent stream is counted when created and reported back once it gets subscribed
        increaseCounter()
        return onStart { postSync() }.filter { it.first is T }.map { it.first as T }
    }

    override fun Flow<Pair<CategoriesAction, SectionListViewState>>.processedIntents(): Flow<StateModifier<SectionListViewState>> {
        // take(1) makes only the first OnViewInitialized trigger a load, so repeated
        // initialisation does not reload. A refresh reuses the form of the latest
        // OnViewInitialized, so a refresh before any initialisation loads nothing.
        val initialForms = only<CategoriesAction.OnViewInitialized>().take(1).map { it.form }
        // Each Refresh is paired with the newest OnViewInitialized form. For example, init with
        // F1, then init with F2, then Refresh loads F2, although take(1) used only F1 for the
        // first load.
        val refreshedForms = only<CategoriesAction.Refresh>()
            .withLatestFrom(only<CategoriesAction.OnViewInitialized>()) { _, init -> init.form }
        val loadSections = merge(initialForms, refreshedForms).processWith(formState)

        val toggleSections = only<CategoriesAction.OnSectionToggled>().map { it.section }.processWith(sectionState)

        // Both click kinds pass only their self value, so sections and categories share one
        // navigation path.
        val navigation = merge(
            only<CategoriesAction.OnSectionClicked>().map { it.section.self },
            only<CategoriesAction.OnCategoryClicked>().map { it.category.self },
        ).processWith(navigationUseCase)

        // Dismiss sets BackCommand directly, without the progress dialog that the navigation use
        // case shows.
        val navBack = only<CategoriesAction.Dismiss>().map { stateModifier { copy(navCommand = BackCommand()) } }

        return merge(loadSections, toggleSections, navigation, navBack)
    }
}
