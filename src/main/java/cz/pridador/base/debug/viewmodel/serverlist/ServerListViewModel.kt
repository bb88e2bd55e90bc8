package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.serverconfig.repository.model.server.Server
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * The opt-in covers flatMapLatest. A new country or domain click cancels the request still running
 * for the previous one, so only the latest click updates the state. Each request shows the
 * progress dialog while loading, and both success and error hide it again. An error is shown
 * through its title wrapped in Event, and a successful domain change returns a message shown the
 * same way.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ServerListViewModel(
    private val serverListInteractor: ServerListInteractor,
) : MviViewModel<ServerListViewState, ServerListIntent>(ServerListViewState()) {

    // Every intent type is filtered out of the shared intent stream and handled separately.
    override val processedIntents: Flow<*> = merge(
        intents<ServerListIntent.SubmitRequestClicked>(),
        intents<ServerListIntent.ResetClicked>(),
        intents<ServerListIntent.CloseClicked>(),
        intents<ServerListIntent.CountryClicked>()
            .map { it.first.countryId }
            .flatMapLatest { countryId -> serverListInteractor.selectCountry(countryId) }
            .handleResult(
                onSuccess = { command: NavCommand ->
                    stateModifier { copy(navCommand = command, progressDialogVisible = false) }
                },
                onError = { error: ErrorData ->
                    stateModifier { copy(message = Event(error.title), progressDialogVisible = false) }
                },
                onLoading = {
                    stateModifier { copy(progressDialogVisible = true) }
                },
            ),
        intents<ServerListIntent.ChangeDomainClicked>()
            .map { it.first.server }
            .flatMapLatest { server: Server -> serverListInteractor.changeDomain(server) }
            .handleResult(
                onSuccess = { resource: StringResource ->
                    stateModifier { copy(message = Event(resource), progressDialogVisible = false) }
                },
                onError = { error: ErrorData ->
                    stateModifier { copy(message = Event(error.title), progressDialogVisible = false) }
                },
                onLoading = {
                    stateModifier { copy(progressDialogVisible = true) }
                },
            ),
    )
}
