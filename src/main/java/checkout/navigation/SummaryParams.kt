/*
 * Carries the arguments for the summary step; the delivery address id defaults to -1 when it is
 * omitted.
 */
package checkout.navigation

data class SummaryParams(
        val selectedDeliveryAddressId: Int = -1,
) {
    companion object
}
