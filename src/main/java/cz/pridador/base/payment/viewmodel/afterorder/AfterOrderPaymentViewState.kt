/*
 * Holds what the after-order payment screen shows as one immutable data class, so each change is a
 * copy with altered fields. The defaults give the starting screen: action button disabled, no
 * header, cost estimate or message, an empty payment list, no progress or error, and a
 * NavCommand.doNothing() command. The overridden fields meet the State, ListState,
 * NavigationViewState and DialogState interfaces.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.payment.model.afterorder.data.PaymentHeader
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.ListState
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

data class AfterOrderPaymentViewState(
    val actionButtonEnabled: Boolean = false,
    val header: PaymentHeader? = null,
    val payments: List<PaymentMethod> = emptyList(),
    override val progressDialogVisible: Boolean = false,
    val errorMessage: Event<StringResource> = Event(),
    val shouldDismiss: Event<Unit> = Event(),
    val costEstimate: CostEstimate? = null,
    val additionalMessage: String? = null,
    override val progressVisible: Boolean = false,
    override val errorVisible: Boolean = false,
    override val navCommand: NavCommand = NavCommand.doNothing()
) : State, ListState, NavigationViewState, DialogState
