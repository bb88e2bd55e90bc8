/*
 * Keeps the state of a SignalR log screen and turns user actions into log loads. Clear and
 * OnFilterClicked actions each become LoadSignalRLogsUseCase parameters, and the use case reports
 * back through callbacks that edit the view state.
 */
package cz.pridador.base.debug.viewmodel.signalrlog

import cz.pridador.base.debug.viewmodel.signalrlog.usecase.LoadSignalRLogsUseCase
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import app.signalr.HubConnection
import signalrrepository.SignalRLogRepository

class SignalRLogViewModel(
    signalRRepository: SignalRLogRepository,
    hubs: Set<HubConnection>,
) : MviViewModel<SignalRLogAction, SignalRLogViewState>(
    initialState = SignalRLogViewState(
        hubs = hubs,
    )
) {

    /**
     * Each callback changes one state field: logs becomes Loading, Success with the data, or a
     * bare Error, and a filtered hub is stored in filter.
     */
    private val useCase = LoadSignalRLogsUseCase(
        repository = signalRRepository,
        onLoading = {
            stateModifier { copy(logs = DataResult.Loading) }
        },
        onHubFiltered = { hub ->
            stateModifier { copy(filter = hub) }
        },
        onLoaded = { data ->
            stateModifier { copy(logs = DataResult.Success(data)) }
        },
        onError = {
            stateModifier { copy(logs = DataResult.Error()) }
        }
    )

    override fun Flow<Pair<SignalRLogAction, SignalRLogViewState>>.processedIntents(): Flow<StateModifier<SignalRLogViewState>> =
        merge(
            run {
                increaseCounter()
                // Because of take(1), only the first Clear action passes; it loads with the
                // current filter and no hub, and later Clear actions are dropped.
                onStart { postSync() }
                    .filter { it.first is SignalRLogAction.Clear }
            }
                .take(count = 1)
                .map { (_, state) ->
                    LoadSignalRLogsUseCase.Params(state.filter, null)
                }
                .processWith(useCase),
            run {
                increaseCounter()
                // Every OnFilterClicked action loads with the stored filter plus the clicked hub;
                // the cast holds because this filter admits only that action type.
                onStart { postSync() }
                    .filter { it.first is SignalRLogAction.OnFilterClicked }
            }
                .map { (intent, state) ->
                    LoadSignalRLogsUseCase.Params(
                        state.filter,
                        (intent as SignalRLogAction.OnFilterClicked).hub
                    )
                }
                .processWith(useCase),

        )
}
