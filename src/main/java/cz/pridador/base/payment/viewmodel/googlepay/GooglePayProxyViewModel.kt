/*
 * Runs a Google Pay hand-off screen. The first view-loaded intent starts the payment use case,
 * which asks to navigate to a payment-data load. A matching activity result is then sent as a
 * token submission for the same form. Both use cases report back only through the shared handlers,
 * which set a navigation command or an error in state.
 */
package cz.pridador.base.payment.viewmodel.googlepay

import cz.pridador.base.api.payment.api.DeviceFingerprintSource
import cz.pridador.base.utils.navigation.command.FinishCommand
import cz.pridador.base.payment.di.PaymentsClientProvider
import cz.pridador.base.payment.navigation.command.LoadPaymentDataCommand
import cz.pridador.base.payment.viewmodel.googlepay.usecase.PayWithGoogleUseCase
import cz.pridador.base.payment.viewmodel.googlepay.usecase.SendPayWithGoogleToken
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import formapi.FormService
import app.payment.googlepay.GooglePayRequestFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import app.navigation.resolve.NavigationActionResolver

class GooglePayProxyViewModel(
    paymentsClient: PaymentsClientProvider,
    formService: FormService,
    deviceFingerprintProvider: DeviceFingerprintSource,
    private val actionNavigationRouter: NavigationActionResolver,
) : MviViewModel<GooglePayProxyAction, GooglePayProxyViewState>(
    initialState = GooglePayProxyViewState()
) {

    /**
     * Every reported error both flags the view for dismissal and wraps the message in an Event.
     */
    private val messageHandler = { msg: StringResource -> stateModifier { it.copy(shouldDismiss = true, errorMessage = Event(msg)) } }
    /**
     * A null command is stored as NavCommand.doNothing(), so these handlers never write a null
     * navCommand.
     */
    private val navCommandHandler = { cmd: NavCommand? -> stateModifier { it.copy(navCommand = cmd ?: NavCommand.doNothing()) } }

    private val payWithGoogleUseCase = PayWithGoogleUseCase(
        paymentsClient = paymentsClient,
        onResolveGooglePay = { client, req -> navCommandHandler(LoadPaymentDataCommand(client, req)) },
        onError = messageHandler
    )
    /**
     * The plain success modifier, which finishes with OK, is built once here rather than on each
     * call. A failure to resolve an action becomes an error message with fallback text.
     */
    private val sendPayWithGoogleUseCase = SendPayWithGoogleToken(
        deviceFingerprintProvider = deviceFingerprintProvider,
        formService = formService,
        onSuccessWithAction = { action -> actionNavigationRouter.resolveAction(action).handle(onSuccess = navCommandHandler, onError = { messageHandler(it.getMessageWithFallback()) }) },
        onSuccess = navCommandHandler(FinishCommand(FinishCommand.Result.OK)),
        onError = messageHandler,
    )

    /**
     * Because of take(1), only the first view-loaded intent starts payment, so later loads do not
     * relaunch it.
     */
    override fun Flow<Pair<GooglePayProxyAction, GooglePayProxyViewState>>.processedIntents(): Flow<StateModifier<GooglePayProxyViewState>> = merge(
        intents<GooglePayProxyAction.OnViewLoaded>()
            .take(1)
            .map { it.first.form }
            .processWith(payWithGoogleUseCase),
        intents<GooglePayProxyAction.OnActivityResult>().withLatestFrom(
            intents<GooglePayProxyAction.OnViewLoaded>()
        ) { result, viewInit ->
            if (result.first.requestCode == LoadPaymentDataCommand.LOAD_PAYMENT_DATA_REQUEST_CODE) {
                // A result whose request code is not the payment-data request becomes null and is
                // dropped by filterNotNull.
                val form = viewInit.first.form
                // Missing result data leaves the token null, but the submission is still sent.
                val token = result.first.data?.let { GooglePayRequestFactory.getPaymentToken(it) }

                SendPayWithGoogleToken.SendPayWithGooglePayData(form = form, tokenizedData = token)
            } else null
        }.filterNotNull().processWith(sendPayWithGoogleUseCase)
    )
}
