/*
 * Holds cart price figures as display strings, with Float amounts beside the to-pay, credit-left
 * and credit-used values; discount, total and credit used may be null.
 */
package cz.pridador.base.cart.content.repository.model.data

data class CartContentPrices (
    val discount: String?,
    val priceWithoutVat: String,
    val priceTotal: String?,
    val priceToPay: String,
    val priceToPayAmount: Float,
    val alzaCreditLeft: String,
    val alzaCreditLeftAmount: Float,
    val creditUsed: String?,
    val creditUsedAmount: Float
)
