/*
 * Serializable group that pairs a name with its commodities and sits in
 * DetailProductListCommodities' value list.
 */
package cz.pridador.catalog.detail.productlist.model.response

import kotlinx.serialization.Serializable

@Serializable
public data class DetailProductListCommoditiesGroup(
    val name: String,
    public val value: List<DetailProductListCommodity>,
)
