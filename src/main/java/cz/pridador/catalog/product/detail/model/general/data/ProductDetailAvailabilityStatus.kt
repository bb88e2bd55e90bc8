/*
 * Wraps a raw availability status code and answers, through computed properties, whether it
 * matches fixed codes or code sets.
 */
package cz.pridador.catalog.product.detail.model.general.data

class ProductDetailAvailabilityStatus(private val availabilityStatus: Int) {

    /**
     * Each property compares on every read against the code fixed at construction.
     */
    val canBuyOverCode: Boolean
        get() = availabilityStatus == 8

    val cannotBuy: Boolean
        get() = availabilityStatus in CANNOT_BUY_AVAIL_STATUS_CODES

    val cannotBuyIndependently: Boolean
        get() = CANNOT_BUY_INDEPENDENTLY == availabilityStatus

    val isEmailOnlyWatchdogType: Boolean
        get() = availabilityStatus in EMAIL_ONLY_WATCHDOG_STATUS_CODES

    val isPreOrder: Boolean
        get() = PRE_ORDER_STATUS_CODE == availabilityStatus

    val isSaleOver: Boolean
        get() = availabilityStatus in SALE_IS_OVER_CODES

    companion object {
        private const val CANNOT_BUY_INDEPENDENTLY = 3
        private const val PRE_ORDER_STATUS_CODE = 41

        private val EMAIL_ONLY_WATCHDOG_STATUS_CODES = intArrayOf(40, 42, 43)

        private val SALE_IS_OVER_CODES = intArrayOf(-2, -1)

        /**
         * Contains every code the other checks test except 41, so cannotBuy is true whenever any
         * other check but isPreOrder is.
         */
        private val CANNOT_BUY_AVAIL_STATUS_CODES = intArrayOf(-2, -1, 0, 3, 4, 40, 8, 42, 43, 44, 101, 102, 107)
    }
}
