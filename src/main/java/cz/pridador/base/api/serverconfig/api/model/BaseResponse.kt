/*
 * Holds the common fields of a serialized server response, decoded with kotlinx.serialization; the
 * class is open so subclasses inherit these fields, and the companion keeps the key names as
 * constants.
 */
package cz.pridador.base.api.serverconfig.api.model

import kotlinx.serialization.Serializable

@Serializable
open class BaseResponse {
    /**
     * Every field has an initializer, so kotlinx.serialization treats it as optional and keeps the
     * default when the key is absent; for example, a response without err leaves it at 0.
     */
    val err: Int = 0
    val msg: String? = null
    val vzt: Long? = null
    val user_name: String? = null
    val basket_cnt: Int = 0
    val basket_total_cnt: Int = 0
    val user_id: Int = 0
    val favCnt: Int = 0
    val alzaCredit: String? = null
    val countryID: Int = 0
    val countryPhonePrefix: String? = null
    val premiumBooks: Int = 0
    val premiumMusic: Int = 0
    val premiumMovies: Int = 0
    val premiumDelivery: Int = 0
    val premiumValidTo: String? = null
    val serverTime: Long = 0

    companion object {
        const val ERR_PROPERTY = "err"
        const val MSG_PROPERTY = "msg"
        const val VZT_PROPERTY = "vzt"
        const val USER_NAME_PROPERTY = "user_name"
        const val BASKET_CNT_PROPERTY = "basket_cnt"
        const val BASKET_TOTAL_CNT_PROPERTY = "basket_total_cnt"
        const val USER_ID_PROPERTY = "user_id"
        const val FAV_CNT_PROPERTY = "favCnt"
        const val ALZA_CREDIT_PROPERTY = "alzaCredit"
        const val COUNTRY_ID_PROPERTY = "countryID"
        const val COUNTRY_PHONE_PREFIX_PROPERTY = "countryPhonePrefix"
        const val PREMIUM_BOOKS_PROPERTY = "premiumBooks"
        const val PREMIUM_MUSIC_PROPERTY = "premiumMusic"
        const val PREMIUM_VALID_TO_PROPERTY = "premiumValidTo"
        const val PREMIUM_DELIVERY_PROPERTY = "premiumDelivery"
        const val SERVER_TIME_PROPERTY = "serverTime"
    }
}
