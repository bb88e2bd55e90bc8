/*
 * Chooses how a pack load is keyed: by a pack id or by a commodity-group id.
 */
package cz.pridador.catalog.product.list.model.product.data

sealed class LoadPackParams {
    data class Pack(
        val packId: Int,
    ) : LoadPackParams()

    data class CommodityGroup(
        val commodityGroupId: Int,
    ) : LoadPackParams()
}
