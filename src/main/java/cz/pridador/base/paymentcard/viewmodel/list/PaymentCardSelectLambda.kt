package cz.pridador.base.paymentcard.viewmodel.list

import cz.pridador.base.paymentcard.common.model.data.PaymentCard

/**
 * Holds no state, so one instance can serve every call.
 */
internal class PaymentCardSelectLambda {
    // Keeps the given card, ignoring the paired action and state
    suspend operator fun invoke(
        card: PaymentCard,
        action: Pair<PaymentCardListAction.OnRefreshClicked, PaymentCardsViewState>,
    ): PaymentCard = card
}
