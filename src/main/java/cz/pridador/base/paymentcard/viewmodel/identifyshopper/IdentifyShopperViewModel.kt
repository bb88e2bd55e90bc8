/*
 * Drives the identify-shopper screen as an MVI view model: from the incoming intents it keeps only
 * the first OnViewLoaded, takes its form and hands it to IdentifyShopperUseCase through
 * processWith. The use case is built with four callbacks, each turning an outcome into a
 * StateModifier. A challenge becomes a PerformChallengeUserCommand, and an AppAction is resolved
 * by the router into either a navigation command or an error message. Completion becomes a
 * FinishCommand with OK, and a plain message becomes an errorMessage event. Navigation and errors
 * reach the view only through IdentifyShopperViewState.
 */
package cz.pridador.base.paymentcard.viewmodel.identifyshopper

import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.navigation.command.FinishCommand2 as FinishCommand
import cz.pridador.base.paymentcard.navigation.command.PerformChallengeUserCommand
import cz.pridador.base.paymentcard.repository.CardPaymentActionRepository
import cz.pridador.base.paymentcard.viewmodel.identifyshopper.usecase.Card3DS2AuthenticatorProvider
import cz.pridador.base.paymentcard.viewmodel.identifyshopper.usecase.IdentifyShopperUseCase
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import app.logging.api.EventLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class IdentifyShopperViewModel(
    actionNavigationRouter: NavigationActionResolver,
    authenticator: Card3DS2AuthenticatorProvider,
    eventLogHelper: EventLogger,
    paymentCardRepository: CardPaymentActionRepository
) : MviViewModel<IdentifyShopperIntent, IdentifyShopperViewState>(IdentifyShopperViewState()) {

    private val actionRouter = actionNavigationRouter

    /**
     * Turns a command into a state change; a null command becomes doNothing, so the state's
     * navCommand is never null.
     */
    internal val navCommandReducer: (NavCommand?) -> StateModifier<IdentifyShopperViewState> = { command ->
        stateModifier {
            copy(navCommand = command ?: NavCommand.doNothing())
        }
    }

    private val identifyShopperUseCase =
        IdentifyShopperUseCase<StateModifier<IdentifyShopperViewState>>(
            authenticator,
            paymentCardRepository,
            eventLogHelper,
            { scope, authenticator, challengeToken, channel ->
                navCommandReducer(
                    PerformChallengeUserCommand(
                        scope,
                        authenticator,
                        challengeToken,
                        channel
                    )
                )
            },
            { action: AppAction ->
                actionRouter.resolveAction(action).handle({ navCommandReducer(it) },
                    { error -> stateModifier { copy(errorMessage = Event(error.getMessageWithFallback())) } })
            },
            { navCommandReducer(FinishCommand(FinishCommand.ResultCode.OK)) },
            { message ->
                stateModifier { copy(errorMessage = Event(message)) }
            }
        )

    /**
     * The cast in map cannot fail because the filter lets only OnViewLoaded through.
     */
    override fun Flow<Pair<IdentifyShopperIntent, IdentifyShopperViewState>>.processedIntents(): Flow<StateModifier<IdentifyShopperViewState>> {
        // Runs once per call of processedIntents, not once per intent.
        increaseCounter()
        // postSync runs when the flow is collected, before any intent passes through.
        return onStart { postSync() }
            .filter { it.first is IdentifyShopperIntent.OnViewLoaded }
            // Only the first OnViewLoaded starts the use case
            .take(1)
            .map { (it.first as IdentifyShopperIntent.OnViewLoaded).form }
            .processWith(identifyShopperUseCase)
    }
}
