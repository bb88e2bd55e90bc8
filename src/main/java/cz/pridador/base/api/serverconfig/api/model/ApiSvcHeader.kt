/*
 * Header names for an app error code, error message and cart count.
 */
package cz.pridador.base.api.serverconfig.api.model

class ApiSvcHeader {
    companion object {
        const val ERROR_CODE_HEADER = "appErrorCode"
        const val ERROR_MSG_HEADER = "appErrorMsg"
        const val CART_COUNT_HEADER = "appCartCnt"
    }
}
