/*
 * Turns an app action into a state modifier for the new payment card state by resolving it through
 * the navigation resolver and building the modifier with the view model. On success the resolved
 * command becomes okNavigation; on failure the throwable's message, with its fallback, goes into
 * showResource as an Event. Both branches set buttonsVisible to true and hide the primary and
 * secondary buttons, so the button state is the same whichever way resolution ends.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand
import app.navigation.resolve.NavigationActionResolver

class SendEncryptedCardContinuation(
    private val resolver: NavigationActionResolver,
    private val viewModel: NewPaymentCardViewModel,
) {
    suspend operator fun invoke(action: AppAction): StateModifier<NewPaymentCardViewState> =
        resolver
            .resolveAction(action)
            .handle(
                success = { value ->
                    viewModel.stateModifier {
                        // A successful resolve that yields null still gives a command here, so
                        // okNavigation is not left null on success.
                        val command = value ?: NavCommand.doNothing()
                        it.copy(
                            okNavigation = command,
                            buttonsVisible = true,
                            primaryButtonInfo = it.primaryButtonInfo.copy(visible = false),
                            secondaryButtonInfo = it.secondaryButtonInfo.copy(visible = false),
                        )
                    }
                },
                failure = { throwable ->
                    viewModel.stateModifier {
                        it.copy(
                            showResource = Event(throwable.getMessageWithFallback()),
                            buttonsVisible = true,
                            primaryButtonInfo = it.primaryButtonInfo.copy(visible = false),
                            secondaryButtonInfo = it.secondaryButtonInfo.copy(visible = false),
                        )
                    }
                },
            )
}
