/*
 * Holds the immutable state of the screen for entering a new payment card. A top-level state nests
 * one card form and two button descriptions. It exposes the progress dialog flag and navigation
 * command through the shared state interfaces. Every field has a default, so a bare constructor
 * call gives a usable initial state.
 */
package cz.pridador.base.paymentcard.viewmodel.newpaymentcard

import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import cz.pridador.base.paymentcard.common.model.data.FreeDeliveryForIssuerError
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * By default only interaction is enabled and all other flags are false or null. The error message
 * and focus request are wrapped in Event, and both start as empty Event instances.
 */
data class NewPaymentCardViewState(
    val titleText: StringResource = StringResource.empty(),
    val subtitleText: StringResource? = null,
    val titleImgUrl: String? = null,
    val cardState: PaymentCardForm = PaymentCardForm(),
    val errorMessage: Event<StringResource> = Event(),
    override val progressDialogVisible: Boolean = false,
    val interactionEnabled: Boolean = true,
    val primaryButtonInfo: SendFormActionInfo = SendFormActionInfo(),
    val secondaryButtonInfo: SendFormActionInfo = SendFormActionInfo(),
    val infoVisible: Boolean = false,
    val infoTitle: String? = null,
    val infoText: String? = null,
    val infoImgUrl: String? = null,
    val costEstimate: CostEstimate? = null,
    val freeDeliveryError: FreeDeliveryForIssuerError? = null,
    val focusNext: Event<out Any> = Event(),
    val infoExpanded: Boolean = false,
    override val navCommand: NavCommand = NavCommand.doNothing(),
) : State, NavigationViewState, DialogState {

    /**
     * Each of the three inputs carries a title, its raw text and an Int validation state. All text
     * defaults to empty and all Ints default to zero.
     */
    data class PaymentCardForm(
        val cardNumberTitle: StringResource = StringResource.empty(),
        val cardNumber: String = "",
        val cardNumberValidationState: Int = 0,
        val expiryDateTitle: StringResource = StringResource.empty(),
        val expiryDate: String = "",
        val expiryDateValidationState: Int = 0,
        val securityCodeTitle: StringResource = StringResource.empty(),
        val securityCode: String = "",
        val securityCodeValidationState: Int = 0,
        val cardLogoRes: Int = 0,
    )

    /**
     * The primary and secondary buttons share this type. By default a button is hidden, disabled
     * and not loading.
     */
    data class SendFormActionInfo(
        val visible: Boolean = false,
        val title: StringResource? = null,
        val description: String? = null,
        val enabled: Boolean = false,
        val loadingText: String? = null,
        val isLoading: Boolean = false,
    )
}
