/*
 * Maps a common-layer authorized navigation response into UserNavigation data. The self reference
 * becomes a Descriptor, and each action goes through toData.
 */
package cz.pridador.base.user.web.data.repository.model.data

import app.action2.toData
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.Descriptor

data class AuthorizedUserNavigation(
    override val self: Descriptor,
    val orders: AppAction,
    val products: AppAction,
    val orderProductSearch: AppAction,
    override val parcelLockers: AppAction,
    val complaints: AppAction,
    val businessToBusinessZeroVat: AppAction?,
    override val productComparison: AppAction
) : UserNavigation {

    /**
     * Three fields are renamed here: commodities becomes products, orderCommoditySearch becomes
     * orderProductSearch and warrantyClaims becomes complaints. Only businessToBusinessZeroVat
     * uses a safe call, so a missing value stays null.
     */
    internal constructor(response: cz.pridador.base.user.common.repository.model.AuthorizedUserNavigation) : this(
        self = Descriptor(response.self),
        orders = response.orders.toData(),
        products = response.commodities.toData(),
        orderProductSearch = response.orderCommoditySearch.toData(),
        parcelLockers = response.parcelLockers.toData(),
        complaints = response.warrantyClaims.toData(),
        businessToBusinessZeroVat = response.businessToBusinessZeroVat?.toData(),
        productComparison = response.productComparison.toData()
    )
}
