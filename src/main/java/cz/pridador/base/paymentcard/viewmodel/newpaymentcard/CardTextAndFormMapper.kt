/*
 * Combines the typed card number text with the form of the view-loaded intent into cost estimate
 * parameters. Neither state in the two pairs is read.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.CostEstimateNewCardUseCase

private object CardTextAndFormMapper {
  suspend fun map(
    value: Pair<PaymentCardAction.OnCardNumberTextChanged, NewPaymentCardViewState>,
    resultSelector1: Pair<PaymentCardAction.OnViewLoaded, NewPaymentCardViewState>,
  ): CostEstimateNewCardUseCase.CostEstimateNewCardParams =
    CostEstimateNewCardUseCase.CostEstimateNewCardParams(value.first.text, resultSelector1.first.form)
}
