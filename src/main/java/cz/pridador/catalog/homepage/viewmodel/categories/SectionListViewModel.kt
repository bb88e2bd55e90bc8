package cz.pridador.catalog.homepage.viewmodel.categories

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.data
import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.catalog.homepage.model.data.sectionlist.SectionCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.zip

internal class SectionListViewModel(
    refreshIntents: Flow<Pair<Action.Refresh, SectionListViewState>>,
    viewInitializedIntents: Flow<Pair<Action.ViewInitialized, SectionListViewState>>,
) : BaseAlzaViewModel<SectionListViewState, Action>(SectionListViewState()) {

    internal val processedIntents: Flow<Form> =
        refreshIntents.zip(viewInitializedIntents, ProcessedFormFunction()::invoke)

    internal val actions: Flow<AppAction> = ActionFlow(inputAction)

    fun toggleSection() = toModifier<SectionCategory> {
        ToggleSectionFlow(it, this@SectionListViewModel)
    }

    private class ToggleSectionFlow(val upstream : Flow<SectionCategory>,val viewModel: SectionListViewModel) : Flow<StateModifier<SectionListViewState>> {
        override suspend fun collect(collector: FlowCollector<StateModifier<SectionListViewState>>) {
            upstream.collect(ToggleSectionCollector(collector,viewModel))
        }
    }

    private class ToggleSectionCollector(val collector: FlowCollector<StateModifier<SectionListViewState>>, val viewModel: SectionListViewModel) : FlowCollector<SectionCategory> {
        override suspend fun emit(value: SectionCategory) {
            // Expands the clicked section and collapses all others; clicking an expanded section collapses it.
            collector.emit(viewModel.stateModifier {
                // When content holds no loaded list, getData gives null and content is kept as it
                // was, so a toggle before loading changes nothing.
                copy(content = content.data?.let {
                    DataResult.Success(it.map {
                        it.copy(expanded = it.section.self==value.section.self && !it.expanded)
                    })
                } ?: content
                )
            })
        }
    }

    private class AppActionFromSectionCollector(private val collector: FlowCollector<AppAction>) : FlowCollector<Action> {
        override suspend fun emit(value: Action) {
            // Only DataUpdatedAppAction values are passed on; every other action is dropped
            // without emitting anything.
            when(value) {
                is DataUpdatedAppAction -> collector.emit(value)
            }
        }
    }

    private class ActionFlow(private val upstream:Flow<Action>) : Flow<AppAction> {
        override suspend fun collect(collector: FlowCollector<AppAction>) {
            upstream.collect(AppActionFromSectionCollector(collector))
        }
    }

    // Yields the form carried by the view-initialized intent.
    private class ProcessedFormFunction {
        suspend operator fun invoke(refresh : Pair<Action.Refresh,SectionListViewState>,viewInitializedArg:Pair<Action.ViewInitialized,SectionListViewState>): Form {
            return viewInitializedArg.first.form
        }
    }
}
