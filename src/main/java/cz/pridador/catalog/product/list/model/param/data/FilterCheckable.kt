/*
 * Holds one filter value ready for display: its text, id, count, optional image URL and selected
 * state, plus the owning parameter id and flags for showing the image and count.
 */
package cz.pridador.catalog.product.list.model.param.data

data class FilterCheckable(
    val desc: String,
    val valueId: Double,
    val visibility: Boolean,
    val cnt: Int,
    val imgUrl: String?,
    val selected: Boolean,
    val paramId: Int,
    val isImgVisible: Boolean,
    val isCountVisible: Boolean,
) {
    /**
     * Copies the value fields from a Param.FilterParam.Value; paramId defaults to 0 and both flags
     * to true.
     */
    constructor(
        producer: Param.FilterParam.Value,
        paramId: Int = 0,
        isImgVisible: Boolean = true,
        isCountVisible: Boolean = true,
    ) : this(
        desc = producer.desc,
        valueId = producer.valueId,
        visibility = producer.visibility,
        cnt = producer.cnt,
        imgUrl = producer.imgUrl,
        selected = producer.selected,
        paramId = paramId,
        isImgVisible = isImgVisible,
        isCountVisible = isCountVisible,
    )
}
