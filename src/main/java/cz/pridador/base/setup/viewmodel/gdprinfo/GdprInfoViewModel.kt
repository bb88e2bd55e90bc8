/*
 * Connects the GDPR information screen's intents to three use cases and turns their callbacks into
 * copies of GdprInfoViewState. Each intent arrives paired with the current state, is routed by
 * action type into one of four filtered branches, and the matching use case reports back through
 * stateModifier lambdas. The screen-shown and retry branches share one loading use case, so both
 * write gdprInfoContent. The accept flow and link clicks both end up in navCommand.
 */
package cz.pridador.base.setup.viewmodel.gdprinfo

import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.setup.repository.SetupRepository
import cz.pridador.base.setup.viewmodel.gdprinfo.usecase.GdprAcceptedUseCase
import cz.pridador.base.setup.viewmodel.gdprinfo.usecase.LoadGdprInfoUseCase
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.web.common.viewmodel.usecase.BaseLinkMovementMethodUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import app.navigation.resolve.NavigationActionResolver
import web.url.UrlConnector
import web.WebNavigationRouter

class GdprInfoViewModel(
    setupRepository: SetupRepository,
    webRepository: UrlConnector,
    actionNavigationRouter: NavigationActionResolver,
    webNavigationRouter: WebNavigationRouter,
    serverConfigRepository: ServerRepository,
) : MviViewModel<MviIntent, GdprInfoViewState>(GdprInfoViewState()) {

    /**
     * gdprInfoContent moves to Loading and then to either Success with the loaded data or an Error
     * that carries no detail.
     */
    private val gdprInfoUseCase = LoadGdprInfoUseCase(
        repository = setupRepository,
        onLoading = { stateModifier { copy(gdprInfoContent = DataResult.Loading) } },
        onSuccess = { gdprInfo -> stateModifier { copy(gdprInfoContent = DataResult.Success(data = gdprInfo)) } },
        onError = { stateModifier { copy(gdprInfoContent = DataResult.Error()) } },
    )

    /**
     * Only a success callback is passed, so this flow sets navCommand and never touches the
     * loading or error fields.
     */
    private val navigationUseCase = GdprAcceptedUseCase(
        setupRepository = setupRepository,
        onSuccess = { navCommand -> stateModifier { copy(navCommand = navCommand) } },
    )

    /**
     * progressDialogVisible is set on loading and cleared on both success and error, so the dialog
     * closes whichever way the link handling ends.
     */
    private val webUseCase = BaseLinkMovementMethodUseCase(
        webRepository = webRepository,
        actionNavigationRouter = actionNavigationRouter,
        webNavigationRouter = webNavigationRouter,
        serverConfigRepository = serverConfigRepository,
        onLoading = { stateModifier { copy(progressDialogVisible = true) } },
        onSuccess = { navCommand ->
            stateModifier { copy(progressDialogVisible = false, navCommand = navCommand) }
        },
        onError = { resource ->
            stateModifier {
                copy(toastMsg = Event(resource), progressDialogVisible = false)
            }
        },
    )

    // Each branch registers itself with increaseCounter() and posts a sync on start
    // before filtering the intents it handles.
    override fun Flow<Pair<MviIntent, GdprInfoViewState>>.processedIntents(): Flow<StateModifier<GdprInfoViewState>> {
        // All four branches collect the same upstream concurrently, so their order here does not
        // decide the order of state changes.
        return merge(
            run {
                increaseCounter()
                onStart { postSync() }
            }
                .filter { it.first is GdprInfoAction.OnScreenShown }
                .take(1)
                .processWith(gdprInfoUseCase),
            run {
                // The take(1) on the branch above makes only the first OnScreenShown load content;
                // later loads come from OnRetryClicked, which has no limit.
                increaseCounter()
                onStart { postSync() }
            }
                .filter { it.first is GdprInfoAction.OnAcceptClicked }
                .processWith(navigationUseCase),
            run {
                increaseCounter()
                onStart { postSync() }
            }
                .filter { it.first is GdprInfoAction.OnRetryClicked }
                .processWith(gdprInfoUseCase),
            run {
                // The cast in map cannot fail because the filter passes only OnUrlClicked, and
                // only its data payload reaches webUseCase.
                increaseCounter()
                onStart { postSync() }
            }
                .filter { it.first is GdprInfoAction.OnUrlClicked }
                .map { (it.first as GdprInfoAction.OnUrlClicked).data }
                .processWith(webUseCase),
        )
    }
}
