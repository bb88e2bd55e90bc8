/*
 * Maps resolved fast-order options onto a view state and serves as a function from the current
 * state to the next one. It copies the given state, overwrites the delivery, payment, address and
 * button fields from the options, and clears the loading and processing flags.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.usecase.FastOrderOptionsUseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import resources.StringIds

internal class FastOrderStateUpdater(
    private val options: FastOrderOptionsUseCase.FastOrderOptions,
) : (FastOrderViewState) -> FastOrderViewState {
    /**
     * actionButtonEnabled needs a selected address only when an address is shown. For example,
     * shouldShowAddress true with no address gives false and sets addressError true. Payment
     * options hold only the selected payment, marked selected, and payButtonEnabled is always
     * false here.
     */
    override fun invoke(state: FastOrderViewState): FastOrderViewState = state.copy(
        actionButtonEnabled = options.selectedAddress != null || !options.shouldShowAddress,
        deliveryTitle = if (options.showDelivery) {
            AndroidStringResource.fromInt(StringIds.deliveryTitle)
        } else {
            null
        },
        deliveryOptions = options.selectedDelivery
            .takeIf { options.showDelivery }
            ?.let { delivery ->
                listOf(delivery.copy(isSelected = true))
            }
            .orEmpty(),
        paymentTitle = AndroidStringResource.fromInt(StringIds.paymentTitle),
        showDelivery = options.showDelivery,
        addressHint = if (options.shouldShowAddress &&
            !options.selectedDelivery.allPaymentsRequireAddress
        ) {
            // The hint is optional when the address is shown but the selected delivery does not
            // require an address for every payment.
            AndroidStringResource.fromInt(StringIds.addressOptionalHint)
        } else if (options.shouldShowAddress) {
            AndroidStringResource.fromInt(StringIds.addressRequiredHint)
        } else {
            null
        },
        addressModel = options.selectedAddress,
        addressError = options.shouldShowAddress && options.selectedAddress == null,
        paymentOptions = listOf(options.selectedPayment.newWithChangedSelection(true)),
        payButtonValue = options.priceToPay,
        warningMessage = options.warningMessage,
        showRecipientAndAddressPartAlways = true,
        payButtonEnabled = false,
        options = options,
        isLoading = false,
        isProcessing = false,
    )
}
