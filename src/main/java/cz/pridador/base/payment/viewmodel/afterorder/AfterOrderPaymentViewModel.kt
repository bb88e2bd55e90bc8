package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.payment.model.afterorder.data.PaymentHeader
import cz.pridador.base.payment.viewmodel.afterorder.usecase.LoadAfterOrderPaymentsUseCase
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.navigation.command.NavCommand
import app.navigation.resolve.NavigationActionResolver

/**
 * The screen starts in loading with no data until the use case reports.
 */
internal class AfterOrderPaymentViewModel(
    private val actionResolver: NavigationActionResolver,
    private val navigateCommand: (NavCommand) -> StateModifier<AfterOrderPaymentViewState>,
) : MviViewModel<AfterOrderPaymentViewState, AfterOrderEvent>(
        initialState =
            AfterOrderPaymentViewState(
                isLoading = true,
                payments = null,
                headerData = null,
                eventMessage = null,
                costEstimate = null,
                providerFee = null,
                showBottomSheet = false,
                isError = false,
                selectedStorePayment = null,
            ),
    ) {
    /**
     * One use case per view model, whose callbacks change this view model's state.
     */
    private val afterOrderPaymentUseCase = createAfterOrderPaymentUseCase()

    // Maps the use case callbacks onto state changes of this view model
    private fun createAfterOrderPaymentUseCase(): LoadAfterOrderPaymentsUseCase =
        LoadAfterOrderPaymentsUseCase(
            onAction = { action ->
                actionResolver.resolveAction(action).handle(
                    { command -> navigateCommand(command) },
                    { throwable ->
                        stateModifier {
                            // A navigation action that fails to resolve closes the bottom sheet
                            // and shows the error text, the same way onMessage reports a message.
                            copy(
                                showBottomSheet = false,
                                eventMessage = Event(throwable.getMessageWithFallback()),
                            )
                        }
                    },
                )
            },
            onMessage = { resource ->
                stateModifier { copy(showBottomSheet = false, eventMessage = Event(resource)) }
            },
            loadingState = stateModifier { copy(isSuccess = false, isLoading = true, isError = false) },
            onLoaded = { result ->
                stateModifier {
                    // providerFee comes from the first payment marked selected and is null when
                    // none is selected. headerData is rebuilt whole from the result each time, so
                    // earlier header values never carry over.
                    copy(
                        isSuccess = true,
                        headerData =
                            PaymentHeader(
                                result.orderId,
                                result.originalPrice,
                                result.priceToPay,
                                result.userName,
                                result.resultTitle,
                                result.resultMessage,
                            ),
                        payments = result.payments,
                        costEstimate = result.costEstimate,
                        providerFee = result.payments.firstOrNull { it.selected }?.discountForDelivery,
                        isLoading = false,
                        isError = false,
                    )
                }
            },
            onEmpty = { resource ->
                stateModifier {
                    // An empty result sets payments to an empty list rather than null and raises
                    // isError. headerData and costEstimate keep whatever an earlier load left in
                    // them.
                    copy(
                        isSuccess = false,
                        payments = emptyList(),
                        eventMessage = Event(resource),
                        isLoading = false,
                        isError = true,
                    )
                }
            },
        )
}
