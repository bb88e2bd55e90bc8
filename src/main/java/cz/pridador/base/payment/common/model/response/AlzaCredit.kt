/*
 * Groups a fixed payment identifier, item code and display name as compile-time constants.
 */
package cz.pridador.base.payment.common.model.response

object AlzaCredit {
    const val PAYMENT_ID = 154
    const val ITEM_CODE = "SL700"
    const val NAME = "Alza Kredit"
}
