/*
 * Holds a fast order screen's state as one immutable value: delivery, payment and address sections
 * with optional titles, plus the price, terms checkbox and button flags. It also carries the
 * progress, error and navigation fields the four implemented interfaces require. Every field has a
 * default, so a bare constructor call gives an empty state with all flags off and the action
 * button disabled.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.model.fastorder.data.FastOrderAddress
import cz.pridador.base.payment.model.fastorder.data.FastOrderDelivery
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.viewmodel.fastorder.usecase.FastOrderOptionsUseCase.FastOrderOptions
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.ListState
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * As a data class, it is updated through the generated copy(), which changes only the named
 * fields. Equality is structural, so two states holding equal values compare equal.
 */
data class FastOrderViewState(
    val deliveryTitle: StringResource? = null,
    val deliveries: List<FastOrderDelivery> = emptyList(),
    val warningMessage: StringResource? = null,
    val showChangeDeliveryBtn: Boolean = false,
    val paymentsTitle: StringResource? = null,
    val payments: List<PaymentMethod> = emptyList(),
    val showChangePaymentBtn: Boolean = false,
    val addressTitle: StringResource? = null,
    val address: FastOrderAddress? = null,
    val showNoAddress: Boolean = false,
    override val progressDialogVisible: Boolean = false,
    val priceToPay: String? = null,
    val actionButtonEnabled: Boolean = false,
    val errorMessage: Event<StringResource?> = Event(),
    val options: FastOrderOptions? = null,
    val addresses: List<FastOrderAddress> = emptyList(),
    val paymentDetail: PaymentMethod? = null,
    val termsChecked: Boolean = false,

    override val progressVisible: Boolean = false,
    override val errorVisible: Boolean = false,
    override val navCommand: NavCommand = NavCommand.doNothing()
) : State,
    ListState,
    NavigationViewState,
    DialogState
