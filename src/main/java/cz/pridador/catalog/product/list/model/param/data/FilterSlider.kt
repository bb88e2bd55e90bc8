/*
 * Describes a slider filter as its ordered selectable values plus nullable selected bounds and a
 * parameter id that defaults to 0.
 */
package cz.pridador.catalog.product.list.model.param.data

data class FilterSlider(
    val values: List<Value>,
    val selectedFrom: Double?,
    val selectedTo: Double?,
    val paramId: Int = 0,
) {

    data class Value(
        val valueId: Double,
        val desc: String,
    ) {

        /**
         * Lets price entries from ParamList feed the slider directly, with the price as valueId
         * and its string as desc.
         */
        constructor(price: ParamList.Price) : this(
            valueId = price.price,
            desc = price.priceString,
        )

        constructor(filterParam: Param.FilterParam.Value) : this(
            valueId = filterParam.valueId,
            desc = filterParam.desc,
        )
    }
}
