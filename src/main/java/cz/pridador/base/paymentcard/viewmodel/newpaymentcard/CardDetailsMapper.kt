/*
 * Builds the request for sending a new card from the latest card number, expiry date and security
 * code plus the form carried by the view-loaded intent.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.SendEncryptedCardUseCase

private object CardDetailsMapper {
  /**
   * The card fields come from value's state, while resultSelector1 supplies only the form. The
   * flag argument is true only when value's action is OnFlaggedSubmit.
   */
  suspend fun map(
    value: Pair<PaymentCardAction, NewPaymentCardViewState>,
    resultSelector1: Pair<PaymentCardAction.OnViewLoaded, NewPaymentCardViewState>,
  ): SendEncryptedCardUseCase.SendNewPaymentCardRequest =
    SendEncryptedCardUseCase.SendNewPaymentCardRequest(
      value.second.cardState.cardNumber,
      value.second.cardState.expiryDate,
      value.second.cardState.securityCode,
      value.first is PaymentCardAction.OnFlaggedSubmit,
      resultSelector1.first.form
    )
}
