/*
 * Immutable screen state for entering a card's security code: text as string resources, an
 * optional card type, a numeric validation state, action enablement, a one-shot error event, and
 * the visibility flags and navigation command that its three interfaces require.
 */
package cz.pridador.base.payment.viewmodel.securitycode

import com.adyen.checkout.card.data.CardType
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.ListState
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * Every property has a default, so a no-argument instance is a blank, disabled, hidden starting
 * state with a null card type and a no-op navigation command; copy can change single fields.
 */
data class SecurityCodeComplementViewState(
    val title: StringResource = StringResource.empty(),
    val cardNumberLabel: StringResource = StringResource.empty(),
    val cardNumber: StringResource = StringResource.empty(),

    val cardType: CardType? = null,

    val expiryDateLabel: StringResource = StringResource.empty(),
    val expiryDate: StringResource = StringResource.empty(),

    val securityCodeLabel: StringResource = StringResource.empty(),
    val securityCodeValidationState: Int = 0,
    val actionLabel: StringResource = StringResource.empty(),
    val actionEnabled: Boolean = false,
    val errorMessage: Event<StringResource> = Event(),
    override val errorVisible: Boolean = false,
    override val progressVisible: Boolean = false,
    override val progressDialogVisible: Boolean = false,
    override val navCommand: NavCommand = NavCommand.doNothing(),
) : NavigationViewState, ListState, DialogState
