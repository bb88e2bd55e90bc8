/*
 * Turns each fast-order request into a stream of loading, success or error states that describe
 * the delivery, address and payment choices and the price to pay. For each request it loads the
 * delivery groups and picks a delivery and then a payment, using the preferred id or else the
 * first entry. Google Pay is removed when it is not ready. Enabled cards are loaded for card
 * payments. Once the final choices are known, the repository is asked for the price and cost
 * estimate.
 */
package cz.pridador.base.payment.viewmodel.fastorder.usecase

import app.logging.api.EventLogger
import app.paymentcard.PaymentCardDataSource
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.payment.model.fastorder.data.FastOrderAddress
import cz.pridador.base.payment.model.fastorder.data.FastOrderDelivery
import cz.pridador.base.payment.model.fastorder.data.FastOrderPayment
import cz.pridador.base.payment.model.general.PaymentMethod
import cz.pridador.base.payment.repository.FastOrderRepository
import cz.pridador.base.payment.viewmodel.googlepay.usecase.IsReadyToPayGooglePayUseCase
import cz.pridador.base.paymentcard.common.model.data.CostEstimate
import cz.pridador.base.paymentcard.common.model.data.FreeDeliveryForIssuerError
import cz.pridador.base.paymentcard.common.model.data.PaymentCard
import cz.pridador.base.paymentcard.repository.CostEstimationRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class FastOrderOptionsUseCase(
    private val eventLogHelper: EventLogger,
    private val cardsRepository: PaymentCardDataSource,
    private val fastOrderRepository: FastOrderRepository,
    private val costEstimateRepository: CostEstimationRepository,
    private val isReadyToPayGooglePayUseCase: IsReadyToPayGooglePayUseCase,
) : UseCase<FastOrderOptionsUseCase.FastOrderOptionsData, ResourceState<FastOrderOptionsUseCase.FastOrderOptions>> {

    /**
     * Each preferred id is matched against the loaded options, and a miss falls back to the first
     * option. The one exception is the card, where -1 asks for the first enabled card.
     */
    data class FastOrderOptionsData(
        val productId: String,
        val amount: Int,
        val preferredCardId: Int?,
        val preferredDeliveryId: Int?,
        val preferredAddressId: Int?,
        val preferredPaymentId: Int?,
        val warningMessage: StringResource?
    )

    /**
     * The result of one request: the selected items together with every option the screen can
     * offer, plus the price data returned for the selected combination.
     */
    data class FastOrderOptions(
        val selectedDelivery: FastOrderDelivery,
        val selectedAddress: FastOrderAddress?,
        val selectedPayment: PaymentMethod,
        val allDeliveries: List<FastOrderDelivery>,
        val allAddresses: List<FastOrderAddress>,
        val paymentsForSelectedDelivery: List<PaymentMethod>,
        val shouldShowAddress: Boolean,
        val showDelivery: Boolean,
        val priceToPay: String,
        val costEstimate: CostEstimate?,
        val freeDeliveryForIssuerError: FreeDeliveryForIssuerError?,
        val warningMessage: StringResource?,
    )

    override fun Flow<FastOrderOptionsData>.process(): Flow<ResourceState<FastOrderOptions>> {
        /**
         * flatMapLatest cancels the work for a previous request as soon as a new one arrives, so
         * only the newest request's options are emitted.
         */
        return flatMapLatest { data ->
            flow {
                val productId = data.productId

                val groups = fastOrderRepository.getFastOrderDeliveryGroups(productId)

                // If the product has no deliveries, first() throws, and the exception is handled
                // by the error block at the end of this chain.
                val selectedDelivery =
                    groups.deliveries.firstOrNull { it.id == data.preferredDeliveryId } ?: groups.deliveries.first()
                var payments = selectedDelivery.payments

                // Readiness is only checked when the selected delivery offers Google Pay. Only its
                // first emitted value is used.
                if (payments.any { it.isGooglePay }) {
                    // Google Pay is offered only when it is ready to pay
                    val isGooglePayAvailable =
                        flowOf(Unit).processWith(isReadyToPayGooglePayUseCase).first()

                    // Payments that are not Google Pay always pass this filter.
                    payments = payments.filter {
                        !it.isGooglePay || isGooglePayAvailable
                    }
                }
                // The choice is made after filtering, so a preferred Google Pay that is not ready
                // falls back to the first remaining payment.
                val selectedPayment =
                    payments.firstOrNull { it.id == data.preferredPaymentId } ?: payments.first()
                // Addresses are only offered when the chosen payment needs one; otherwise
                // selectedAddress stays null.
                val addresses = if (selectedPayment.addressRequired) groups.addresses else null
                // Address ids are strings converted to Int for the comparison. For example, with
                // ids "3" and "7", a preferred id of 7 picks "7", while a null preferred id picks
                // "3".
                val selectedAddress =
                    addresses?.firstOrNull { it.id.toInt() == data.preferredAddressId } ?: addresses?.firstOrNull()

                // This copy is marked unselected, and allPaymentsRequireAddress is computed from
                // the list after Google Pay filtering.
                val selectedDeliveryUi = FastOrderDelivery(
                    id = selectedDelivery.id.toString(),
                    name = selectedDelivery.name,
                    price = selectedDelivery.deliveryPrice,
                    imgUrl = selectedDelivery.img,
                    selected = false,
                    infoText = selectedDelivery.legend,
                    allPaymentsRequireAddress = payments.all { it.addressRequired },
                )

                // Only get cards for payments that are card payments
                val paymentCardsDeferred = payments.filter { it.isCardPayment }.map { payment ->
                    payment.id to coroutineScope {
                        // coroutineScope returns only after its async child finishes, so the card
                        // lists are fetched one payment after another and the await below returns
                        // at once. Only the first emission of getPaymentCards is used.
                        async { cardsRepository.getPaymentCards(payment.id, true).first() }
                    }
                }.toMap()

                // For example, if the enabled cards have ids 5 and 9, a preferredCardId of 9
                // selects 9, -1 selects 5, and null or 4 selects no card.
                val paymentMethods = payments.map { payment ->
                    val cards = paymentCardsDeferred[payment.id]?.await()?.filter { it.isEnabled } ?: emptyList()
                    // Without a matching preferred card, the first card is preselected only for preferred id -1
                    val selectedCard = cards.firstOrNull { it.id == data.preferredCardId }
                        ?: cards.firstOrNull()?.takeIf { data.preferredCardId == -1 }
                    // hasPaymentCards is true when at least one enabled card exists, even if none
                    // is preselected.
                    val paymentMethod = payment.asPaymentMethod(
                        isSelected = { it.id == selectedPayment.id },
                        selectedCard = selectedCard,
                        isPaymentProviderAvailable = cards.isNotEmpty(),
                    )
                    paymentMethod
                }

                // Exactly one method matches, because selectedPayment was taken from the same
                // payments list and isSelected compares ids.
                val selectedPaymentUi = paymentMethods.first { it.selected }

                // The price is requested for the final selection. A card id is only sent when the
                // selected method is a card payment with a card chosen.
                val costEstimateInfo = fastOrderRepository.getFastOrderInfo(
                    productId = productId,
                    amount = data.amount,
                    deliveryId = selectedDeliveryUi.id.toInt(),
                    addressId = selectedAddress?.id?.toInt(),
                    paymentId = selectedPayment.id,
                    paymentCardId = (selectedPaymentUi as? PaymentMethod.CardPayment)?.selectedCard?.id,
                )

                // Each request emits one success state; any Loading state comes from the timed
                // emission below.
                emit(
                    ResourceState.Success(
                        FastOrderOptions(
                            selectedDelivery = selectedDeliveryUi,
                            selectedAddress = selectedAddress,
                            selectedPayment = selectedPaymentUi,
                            allDeliveries = groups.deliveries.map {
                                // The selected delivery uses the filtered payments, so its address
                                // flag matches the one on selectedDelivery. Other deliveries use
                                // their unfiltered payments.
                                FastOrderDelivery(
                                    id = it.id.toString(),
                                    name = it.name,
                                    price = it.deliveryPrice,
                                    imgUrl = it.img,
                                    selected = it.id == selectedDelivery.id,
                                    infoText = it.legend,
                                    allPaymentsRequireAddress = (if (it.id == selectedDelivery.id) payments else it.payments).all { payment -> payment.addressRequired },
                                )
                            },
                            allAddresses = groups.addresses,
                            paymentsForSelectedDelivery = paymentMethods,
                            shouldShowAddress = selectedPayment.addressRequired,
                            showDelivery = groups.deliveries.size > 1,
                            costEstimate = costEstimateInfo.costEstimate,
                            priceToPay = costEstimateInfo.price,
                            warningMessage = data.warningMessage,
                            freeDeliveryForIssuerError = costEstimateInfo.freeDeliveryForIssuerError,
                        ),
                    ),
                )
            }.emitItemIfNotEmittedInTime(ResourceState.Loading)
                .flowOn(DispatchersProvider.IO)
                .catchAndPrint {
                    // The failure is logged and then emitted as an error state. This gives
                    // collectors an Error value for the request instead of an exception.
                    eventLogHelper.sendLog(
                        EventLogParams(EventLogParams.Severity.ERROR)
                            .errorType(EventLogParams.ErrorType.GENERAL_FAST_ORDER_OPTIONS)
                            .stackTrace(it),
                    )
                    emit(ResourceState.Error(it))
                }
        }
    }

    /**
     * The card check comes first, so a payment flagged as both card and Google Pay becomes a
     * CardPayment. A null name becomes an empty string, and the discount fields are always null
     * here.
     */
    private fun FastOrderPayment.asPaymentMethod(
        isSelected: (FastOrderPayment) -> Boolean,
        selectedCard: PaymentCard?,
        isPaymentProviderAvailable: Boolean,
    ): PaymentMethod {
        return if (isCardPayment) {
            PaymentMethod.CardPayment(
                id = id.toString(),
                name = name.orEmpty(),
                price = paymentPrice,
                imgUrl = img,
                selected = isSelected(this),
                infoText = legend,
                discountForDelivery = null,
                totalPriceForFreeDelivery = null,
                selectedCard = selectedCard,
                hasPaymentCards = isPaymentProviderAvailable,
            )
        } else if (isGooglePay) {
            // The Google Pay variant carries no card data, because cards are only loaded for card
            // payments.
            PaymentMethod.GooglePay(
                id = id.toString(),
                name = name.orEmpty(),
                price = paymentPrice,
                imgUrl = img,
                selected = isSelected(this),
                infoText = legend,
                discountForDelivery = null,
                totalPriceForFreeDelivery = null,
            )
        } else {
            // Any payment that is neither a card payment nor Google Pay falls through to this
            // plain variant.
            PaymentMethod.Payment(
                id = id.toString(),
                name = name.orEmpty(),
                price = paymentPrice,
                imgUrl = img,
                selected = isSelected(this),
                infoText = legend,
                discountForDelivery = null,
                totalPriceForFreeDelivery = null,
            )
        }
    }

    private companion object
}
