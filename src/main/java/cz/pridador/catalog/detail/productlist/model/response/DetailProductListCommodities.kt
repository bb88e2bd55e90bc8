/*
 * Serializable response model that wraps the list of commodity groups in a single field named
 * value.
 */
package cz.pridador.catalog.detail.productlist.model.response

import kotlinx.serialization.Serializable

@Serializable
public data class DetailProductListCommodities(
    public val value: List<DetailProductListCommoditiesGroup>,
)
