/*
 * Copies the dialog texts, field titles, button labels and image URLs from a CardFormInfo into the
 * view state, keeping every other field as it was. As a pure function of the given state, it can
 * be applied to whatever state exists when it runs.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.paymentcard.viewmodel.newpaymentcard.usecase.CardFormInitializeUseCase

/**
 * State modifier for dialog initialization
 */
internal class DialogStateModifier(private val cardFormInfo: CardFormInitializeUseCase.CardFormInfo) :
    (NewPaymentCardViewState) -> NewPaymentCardViewState {

    /**
     * The primary button is always made visible. The secondary button shows only when
     * secondaryBtnTitle is non-null, and a null description becomes empty. The info block shows
     * only when both infoText and infoTitle are non-empty, so a title with a null text stays
     * hidden. Both buttons get the same loadingText.
     */
    override fun invoke(state: NewPaymentCardViewState): NewPaymentCardViewState = state.copy(
        titleText = cardFormInfo.dialogTitle,
        subtitleText = cardFormInfo.dialogSubtitle,
        titleImgUrl = cardFormInfo.dialogIconImgUrl,
        cardState = state.cardState.copy(
            cardNumberTitle = cardFormInfo.cardNumberTitle,
            expiryDateTitle = cardFormInfo.expiryDateTitle,
            securityCodeTitle = cardFormInfo.securityCodeTitle,
        ),
        primaryButtonInfo = state.primaryButtonInfo.copy(
            visible = true,
            title = cardFormInfo.primaryBtnTitle,
            description = cardFormInfo.primaryBtnDescription,
            loadingText = cardFormInfo.loadingText,
        ),
        secondaryButtonInfo = state.secondaryButtonInfo.copy(
            visible = cardFormInfo.secondaryBtnTitle != null,
            title = cardFormInfo.secondaryBtnTitle,
            description = cardFormInfo.secondaryBtnDescription ?: "",
            loadingText = cardFormInfo.loadingText,
        ),
        infoVisible = !cardFormInfo.infoText.isNullOrEmpty() && !cardFormInfo.infoTitle.isNullOrEmpty(),
        infoTitle = cardFormInfo.infoTitle,
        infoText = cardFormInfo.infoText,
        infoImgUrl = cardFormInfo.paymentInfoImgUrl,
    )
}
