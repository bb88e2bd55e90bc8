/*
 * Builds the data-layer filter list from its response counterpart. Producers, prices and params
 * are mapped element by element into data types, and empty lists stay empty. The producer label
 * and the two hide flags pass through unchanged, so null flags stay null.
 */
package cz.pridador.catalog.product.list.model.param.data

data class ParamList(
    val producers: List<Param.FilterParam.Value>,
    val prices: List<Price>,
    val producerLabel: String,
    val params: List<Param>,
    val hideCommodityAvailabilityFilter: Boolean? = null,
    val hideCommodityStatusFilter: Boolean? = null,
) {

    constructor(response: cz.pridador.catalog.product.list.model.param.response.ParamList) : this(
        producers = response.producers.map { Param.FilterParam.Value(it) },
        prices = response.prices.map { Price(it) },
        producerLabel = response.producerLabel,
        params = response.params.map { Param(it) },
        hideCommodityAvailabilityFilter = response.hideCommodityAvailabilityFilter,
        hideCommodityStatusFilter = response.hideCommodityStatusFilter,
    )

    data class Price(
        val price: Double,
        val priceString: String,
    ) {
        // The response's k becomes the numeric price and v becomes the display string, which
        // FilterSlider.Value later uses as valueId and desc.
        constructor(response: cz.pridador.catalog.product.list.model.param.response.ParamList.Price) : this(
            price = response.k,
            priceString = response.v,
        )
    }
}
